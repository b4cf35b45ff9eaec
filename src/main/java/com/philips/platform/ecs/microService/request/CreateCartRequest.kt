/*
 * Creates a cart for one product by POSTing its ctn and quantity as parameters. The reply is
 * handled by the inherited onResponse.
 */
package com.philips.platform.ecs.microService.request

import com.android.volley.Request
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import ecs.discovery.EcsCallback
import error.ECSError

internal open class CreateCartRequest(private val ctn: String, private val quantity: Int, ecsCallback: EcsCallback<ECSShoppingCart, ECSError>) :
    ShoppingCartRequest(ecsCallback) {

    override fun getParams(): MutableMap<String, String> {
        return super.getParams().apply {
            put("ctn", ctn)
            // The quantity is sent as decimal text, so 2 becomes "2". No range check is made here.
            put("quantity", "$quantity")
        }
    }

    override fun getMethod() = Request.Method.POST
    override fun getOperation(): String {
        return "ecs.createCart"
    }
}
