package com.philips.platform.ecs.microService.request

import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import ecs.discovery.EcsCallback
import error.ECSError

internal class ApplyVoucherRequest(
    private val voucherCode: String,
    ecsCallback: EcsCallback<ECSShoppingCart, ECSError>
) : ShoppingCartRequest(ecsCallback) {

    override val serviceName: String
        get() = "ecs.applyVoucher"

    override val method: Int
        get() = 1

    override val bodyParams: MutableMap<String, String>
        get() = mutableMapOf<String, String>().apply {
            put("voucherId", voucherCode)
        }

    /**
     * The voucher is sent in the body, and the query params only add paramKey.
     */
    override val params: MutableMap<String, String>
        get() = super.params.apply { put(paramKey, paramValue) }
}
