/*
 * Fetches the shopping cart with the ShoppingCartRequest setup, but sends the inherited headers
 * without Content-Type.
 */
package com.philips.platform.ecs.microService.request

import ecs.discovery.EcsCallback
import error.ECSError
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart

internal class GetCartRequest(callback: EcsCallback<ECSShoppingCart, ECSError>) : ShoppingCartRequest(callback) {
    override fun getOperation(): String = "ecs.getCart"


    override fun getHeaders(): MutableMap<String, String>? {
        val headers: MutableMap<String, String>? = super.getHeaders()
        // A null header map from super is returned as null.
        headers?.remove("Content-Type")
        return headers
    }
}
