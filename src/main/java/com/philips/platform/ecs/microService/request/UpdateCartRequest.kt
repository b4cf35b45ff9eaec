/*
 * Changes the quantity of one cart entry with a PUT that carries the entry number, the quantity
 * and the locale as parameters. The reply is handled by the inherited onResponse.
 */
package com.philips.platform.ecs.microService.request

import com.android.volley.Request
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import ecs.discovery.EcsCallback
import error.ECSError

internal class UpdateCartRequest(
    private val entryNumber: String,
    private val quantity: Int,
    ecsCallback: EcsCallback<ECSShoppingCart, ECSError>
) : ShoppingCartRequest(ecsCallback) {

    override fun getParams(): MutableMap<String, String> {
        return super.getParams().apply {
            put("entryNumber", entryNumber)
            // The quantity travels as text, so 0 becomes "0". No check on its value is made here.
            put("quantity", "$quantity")
            put(getLocaleKey(), getLocaleValue())
        }
    }

    override fun getMethod() = Request.Method.PUT
    override fun getOperation(): String {
        return "ecs.updateCart"
    }
}
