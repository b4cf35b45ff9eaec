package com.philips.platform.ecs.microService.request

import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import ecs.discovery.EcsCallback
import error.ECSError

internal class AddToCartRequest(
    ctn: String,
    quantity: Int,
    ecsCallback: EcsCallback<ECSShoppingCart, ECSError>
) : CreateCartRequest(ctn, quantity, ecsCallback) {

    override val serviceName: String
        get() = "ecs.addToCart"

    /**
     * Adds the paramKey entry on top of the params CreateCartRequest builds.
     */
    override val params: MutableMap<String, String>
        get() = super.params.apply { put(paramKey, paramValue) }
}
