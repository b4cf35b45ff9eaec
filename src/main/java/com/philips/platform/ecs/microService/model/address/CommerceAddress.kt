/*
 * A parcelable address record, read by Gson, that pairs an id and a type with its Address
 * attributes; every field is nullable.
 */
package com.philips.platform.ecs.microService.model.address

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.philips.platform.ecs.microService.model.common.Address
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommerceAddress(

	@SerializedName("attributes") val attributes: Address?,

	@SerializedName("id") val id: String?,

	@SerializedName("type") val type: String?

) : Parcelable
