package com.philips.platform.ecs.microService.model.submitOrder

import com.philips.platform.ecs.microService.model.cart.Pricing

/**
 * A placed order as the service answers it: its number (data.id), its state and payment state,
 * its totals, and what the payment provider's page needs.
 */
data class ECSOrder(var data: Data? = null) {

    data class Data(var id: String? = null, var type: String? = null, var attributes: Attributes? = null)

    data class Attributes(
        var orderStatus: String? = null,
        var statusDisplay: String? = null,
        var paymentStatus: String? = null,
        var pricing: Pricing? = null,
        var callbackUrl: String? = null,
        var paymentProviderData: List<ProviderData>? = null
    )
}
