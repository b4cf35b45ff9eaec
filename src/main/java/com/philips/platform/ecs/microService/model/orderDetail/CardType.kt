/*
 * Wraps one nullable card code so payment details can travel inside Android Parcels.
 */
package com.philips.platform.ecs.microService.model.orderDetail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardType(var code: String? = null) : Parcelable
