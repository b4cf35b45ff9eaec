/*
 * Validates a payment by POSTing the given key-value pairs as attributes under a
 * commerceValidatePayment input, with session authorization. A parsed order detail goes to the
 * callback; anything else is reported as one error.
 */
package com.philips.platform.ecs.microService.request

import com.android.volley.Request
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.philips.platform.ecs.microService.model.payments.ECSOrderDetail
import com.philips.platform.ecs.microService.model.payments.ValidatePayment
import ecs.discovery.EcsCallback
import error.ECSError
import error.EcsErrorFactory
import app.ecs.fromJsonObject
import org.json.JSONObject

internal class ValidatePaymentRequest(
    ecsValidatePaymentInput: HashMap<String, String>,
    ecsCallback: EcsCallback<ECSOrderDetail, ECSError>
) : AuthorizedEcsRequest(ecsCallback) {

    private val callback = ecsCallback
    /**
     * The map is kept by reference, so changes made to it before the body is built show up in the
     * request.
     */
    private val validatePaymentInput = ecsValidatePaymentInput


    override fun getBody(): Map<String, String> {
        val ecsAddress = ValidatePayment(ValidatePayment.InputData(ValidatePayment.Attributes(validatePaymentInput), "commerceValidatePayment"))
        val gson = Gson().toJson(ecsAddress)
        // The Gson round trip yields a map whose nested values are maps, not strings.
        @Suppress("UNCHECKED_CAST")
        return Gson().fromJson(gson, ValidatePaymentTypeToken().type)
    }

    override fun getHeaders(): MutableMap<String, String>? {
        return super.getHeaders()?.apply {
            put("Content-Type", "application/json")
        }
    }

    override fun getMethod() = Request.Method.POST
    override fun getOperation(): String {
        return "ecs.validatePayment"
    }

    override fun onResponse(response: JSONObject?) {
        (response?.fromJsonObject(ECSOrderDetail::class.java))?.let {
            callback.onResponse(it)
        } ?: callback.onFailure(EcsErrorFactory().createError(null))
    }


    companion object {
        private class ValidatePaymentTypeToken : TypeToken<HashMap<String, Any>>()
    }
}
