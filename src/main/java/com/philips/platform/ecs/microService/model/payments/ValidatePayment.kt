package com.philips.platform.ecs.microService.model.payments

/**
 * Body of the payment check: its attributes are the parameters the payment page returned with.
 */
data class ValidatePayment(val data: InputData) {
    data class InputData(val attributes: Attributes, val type: String)

    class Attributes(parameters: Map<String, String>) : HashMap<String, String>(parameters)
}
