package com.philips.platform.ecs.microService.model.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.philips.platform.ecs.microService.model.common.Address
import kotlinx.parcelize.Parcelize

/**
 * What the cart holds: its items and their count (deliveryUnits), the vouchers taken off, the
 * delivery address and mode chosen so far and the modes it can take, the totals and the payment
 * methods that apply.
 */
@Parcelize
data class Attributes(
    var items: List<ECSItem>? = null,
    @SerializedName("count") var deliveryUnits: Int? = null,
    var appliedVouchers: List<Voucher>? = null,
    var deliveryAddress: Address? = null,
    var deliveryMode: DeliveryMode? = null,
    var deliveryModes: List<DeliveryMode>? = null,
    var pricing: Pricing? = null,
    var promotions: Promotions? = null,
    var applicablePaymentMethods: List<ApplicablePaymentMethod>? = null,
    var applicablePaymentMethodsNew: ApplicablePaymentMethodNew? = null,
    var callbackUrl: String? = null
) : Parcelable
