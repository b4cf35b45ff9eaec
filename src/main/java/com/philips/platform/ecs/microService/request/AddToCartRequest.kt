/*
 * Adds a product to the cart by passing ctn, quantity and callback to CreateCartRequest. It
 * inherits everything except the operation name and the locale query param it appends.
 */
package com.philips.platform.ecs.microService.request

import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import ecs.discovery.EcsCallback
import error.ECSError

internal class AddToCartRequest(
    ctn: String,
    quantity: Int,
    ecsCallback: EcsCallback<ECSShoppingCart, ECSError>
) : CreateCartRequest(ctn, quantity, ecsCallback) {

    override fun getOperation(): String = "ecs.addToCart"

    /**
     * Adds the locale entry on top of the params CreateCartRequest builds.
     */
    override fun getParams(): MutableMap<String, String> =
        super.getParams().apply { put(getLocaleKey(), getLocaleValue()) }
}
