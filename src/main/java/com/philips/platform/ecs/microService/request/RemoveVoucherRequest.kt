/*
 * Removes a voucher from the cart with a DELETE that carries the voucher code and the locale as
 * parameters. The cart reply is handled by the inherited onResponse.
 */
package com.philips.platform.ecs.microService.request

import com.android.volley.Request
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import ecs.discovery.EcsCallback
import error.ECSError

internal class RemoveVoucherRequest(
    private val voucherCode: String,
    ecsCallback: EcsCallback<ECSShoppingCart, ECSError>
) : ShoppingCartRequest(ecsCallback) {

    override fun getParams(): MutableMap<String, String> {
        return super.getParams().apply {
            put("voucherId", voucherCode)
            // The locale key and value come from the base request.
            put(getLocaleKey(), getLocaleValue())
        }
    }

    override fun getMethod() = Request.Method.DELETE
    override fun getOperation(): String {
        return "ecs.removeVoucher"
    }
}
