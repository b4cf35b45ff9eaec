package com.philips.platform.ecs.microService.model.payments

import com.philips.platform.ecs.microService.model.cart.Pricing

/**
 * An order as the payment check answers it: its items, totals, payment method and states.
 */
data class ECSOrderDetail(var data: Data? = null) {

    data class Data(var id: String? = null, var type: String? = null, var attributes: Attributes? = null)

    data class Attributes(
        var orderId: String? = null,
        var items: List<Item>? = null,
        var pricing: Pricing? = null,
        var paymentMethod: String? = null,
        var orderStatus: String? = null,
        var paymentStatus: String? = null
    )
}
