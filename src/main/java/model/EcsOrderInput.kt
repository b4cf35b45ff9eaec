package model

import com.philips.platform.ecs.microService.model.common.Address

/**
 * What an order is placed with: the payment method, the billing address and where to deliver
 * (the shipping address, or the billing address when useBillingAddress is set).
 */
class EcsOrderInput(
    val paymentMethodId: String,
    val billingAddress: Address?,
    val shippingAddress: Address?,
    val useBillingAddress: Boolean
)
