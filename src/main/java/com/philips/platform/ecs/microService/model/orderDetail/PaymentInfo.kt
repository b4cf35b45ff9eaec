/*
 * Bundles a billing Address, a CardType and two flags; Boolean? keeps an unset flag null rather
 * than false.
 */
package com.philips.platform.ecs.microService.model.orderDetail

import android.os.Parcelable
import com.philips.platform.ecs.microService.model.common.Address
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentInfo(var billingAddress: Address? = null, var defaultPayment: Boolean? = null, var saved: Boolean? = null, var cardType: CardType? = null) : Parcelable
