package com.philips.platform.ecs.microService.model.submitOrder

import com.philips.platform.ecs.microService.model.common.Address

data class SubmitOrder(
        val data: InputData
) {
    data class InputData(
            val attributes: OrderAttributes,
            val type: String)

    data class PaymentMethod(
            val id: String
    )

    /**
     * Either address may be null (the cart's delivery address is then used); the callback URL and
     * payment method are required.
     */
    data class OrderAttributes(
            val billingAddress: Address?,
            val callBackUrl: String,
            val deliveryAddress: Address?,
            val paymentMethod: PaymentMethod
    )
}
