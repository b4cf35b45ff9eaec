package com.philips.platform.ecs.microService.request

import ecs.discovery.EcsCallback
import error.ECSError
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart

class GetCartRequest(callback: EcsCallback<ECSShoppingCart, ECSError>) : ShoppingCartRequest(callback) {
    override val key: String
        get() = "ecs.getCart"

    override fun getReplaceableParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> = super.getReplaceableParams()
        // Adds the cart identifier under the key getCartParamKey returns, for substitution into
        // the service URL.
        params[getCartParamKey()] = getCartParamValue()
        return params
    }

    override fun getHeaders(): MutableMap<String, String>? {
        val headers: MutableMap<String, String>? = super.getHeaders()
        // Drops any Content-Type header from the parent's map; a null map is returned unchanged.
        headers?.remove("Content-Type")
        return headers
    }
}
