/*
 * Pairs an Attributes payload with an id and a type; every field may stay null.
 */
package com.philips.platform.ecs.microService.model.orderDetail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Data(var attributes : Attributes? = null, var id : String? = null, var type : String? = null) : Parcelable
