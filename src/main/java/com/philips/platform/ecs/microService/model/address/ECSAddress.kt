/*
 * A parcelable wrapper that maps the JSON "data" object onto a CommerceAddress.
 */
package com.philips.platform.ecs.microService.model.address

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ECSAddress(
		@SerializedName("data")val data: CommerceAddress?
): Parcelable
