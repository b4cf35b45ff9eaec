/*
 * Applies a voucher code to the cart, and ShoppingCartRequest parses the reply into a cart or
 * reports failure.
 */
package com.philips.platform.ecs.microService.request

import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import ecs.discovery.EcsCallback
import error.ECSError

internal class ApplyVoucherRequest(
    private val voucherCode: String,
    ecsCallback: EcsCallback<ECSShoppingCart, ECSError>
) : ShoppingCartRequest(ecsCallback) {

    override fun getOperation(): String = "ecs.applyVoucher"

    override fun getMethod(): Int = 1

    /**
     * Builds a fresh map on each call, so the voucher code is the body's only entry.
     */
    override fun getBody(): MutableMap<String, String> =
         mutableMapOf<String, String>().apply {
            put("voucherId", voucherCode)
        }

    /**
     * The voucher is sent in the body, and the query params only add the locale.
     */
    override fun getParams(): MutableMap<String, String> =
        super.getParams().apply { put(getLocaleKey(), getLocaleValue()) }
}
