/*
 * Sets the cart's delivery mode by POSTing the mode in the body and the locale as a parameter. The
 * returned cart is handled by the inherited onResponse.
 */
package com.philips.platform.ecs.microService.request

import com.android.volley.Request
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import ecs.discovery.EcsCallback
import error.ECSError

internal class SetDeliveryModeRequest(private val deliveryMode: String, ecsCallback: EcsCallback<ECSShoppingCart, ECSError>) :
    ShoppingCartRequest(ecsCallback) {

    override fun getBody(): Map<String, String> {
        // The body has exactly one entry, deliveryMode, holding the mode as passed in.
        val body = HashMap<String, String>()
        body.put("deliveryMode", deliveryMode)
        return body
    }

    override fun getParams(): MutableMap<String, String> {
        return super.getParams().apply {
            put(getLocaleKey(), getLocaleValue())
        }
    }

    override fun getMethod() = Request.Method.POST
    override fun getOperation(): String {
        return "ecs.setDeliveryMode"
    }
}
