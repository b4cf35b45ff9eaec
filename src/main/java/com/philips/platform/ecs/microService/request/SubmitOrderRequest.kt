/*
 * Submits the cart as an order. getBody picks the delivery address and adds the billing address,
 * the payment method and a callback URL, then serializes everything through Gson into a map.
 * onResponse parses the order and writes the same callback URL back into it before passing it on.
 * Failures reach the callback as a list of errors.
 */
package com.philips.platform.ecs.microService.request

import com.android.volley.Request
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.philips.platform.ecs.microService.model.submitOrder.ECSOrder
import com.philips.platform.ecs.microService.model.submitOrder.SubmitOrder
import ecs.discovery.EcsCallback
import error.ECSError
import error.EcsErrorFactory
import model.EcsOrderInput
import app.ecs.EcsSettings
import app.ecs.fromJsonObject
import org.json.JSONObject

internal class SubmitOrderRequest(
    private val orderInput: EcsOrderInput,
    ecsCallback: EcsCallback<ECSOrder, List<ECSError>>
) : AuthorizedEcsRequest(null, ecsCallback) {

    private val callback = ecsCallback
    /**
     * Built once per request from the environment in EcsSettings, so an environment E gives
     * "E/callBack".
     */
    private val callbackUrl = EcsSettings.environment + "/callBack"

    override fun getBody(): Map<String, String> {
        //Clear formattedAddress on both addresses before building the body
        orderInput.shippingAddress?.formattedAddress = null
        // This mutates the caller's input objects, so the cleared fields stay cleared after the
        // request.
        orderInput.billingAddress?.formattedAddress = null

        // When useBillingAddress is true, the billing address is also sent as the delivery
        // address.
        val deliveryAddress =
            if (orderInput.useBillingAddress)
                orderInput.billingAddress
            else
                orderInput.shippingAddress

        val attribute =
            SubmitOrder.OrderAttributes(deliveryAddress = deliveryAddress, callBackUrl = callbackUrl, billingAddress = orderInput.billingAddress, paymentMethod = SubmitOrder.PaymentMethod(orderInput.paymentMethodId))
        val submitOrder = SubmitOrder(SubmitOrder.InputData(attribute, "commerceCartSubmit"))
        val gson = Gson().toJson(submitOrder)
        // Nested values come out as maps despite the String value type, since the token declares
        // Any.
        @Suppress("UNCHECKED_CAST")
        return Gson().fromJson(gson, SubmitOrderTypeToken().type)
    }

    override fun getHeaders(): MutableMap<String, String>? {
        return super.getHeaders()?.apply {
            put("Content-Type", "application/json")
        }
    }

    override fun getParams(): MutableMap<String, String> {
        return super.getParams().apply {
            put(getLocaleKey(), getLocaleValue())
        }
    }

    override fun getMethod() = Request.Method.POST
    override fun getOperation(): String {
        return "ecs.submitOrder"
    }

    override fun onResponse(response: JSONObject?) {
        val orderResponse = response?.fromJsonObject(ECSOrder::class.java)
        //Put the callback URL back into the parsed response
        orderResponse?.data?.attributes?.callbackUrl = callbackUrl

        orderResponse?.let {
            callback.onResponse(it)
        } ?: callback.onFailure(EcsErrorFactory().createErrors(null))
    }

    companion object
    {
        private class SubmitOrderTypeToken: TypeToken<HashMap<String, Any>>()
    }
}
