/*
 * Forwards order submission and payment validation to the microservices of the injected services,
 * returning results through the passed callbacks.
 */
package com.philips.platform.mec.screens.payment

import model.EcsOrderInput
import services.EcsServices

class EcsPaymentService(private val ecsServices: EcsServices) {
    fun submitOrder(
        ecsOrderInput: EcsOrderInput?,
        submitOrderCallback: SubmitOrderCallback
    ) {
        // A null input makes no request and never invokes the callback.
        ecsOrderInput?.let { ecsServices.microServices.submitOrder(it, submitOrderCallback) }
    }

    fun validatePayment(
        redirectionUrl: String,
        validatePaymentCallback: ValidatePaymentCallback
    ) {
        ecsServices.microServices.validatePayment(redirectionUrl, validatePaymentCallback)
    }
}
