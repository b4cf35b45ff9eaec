/*
 * Shared base for cart requests: it adds a JSON content type and parses the reply into
 * ECSShoppingCart for two optional callbacks, one taking a single error and one an error list.
 */
package com.philips.platform.ecs.microService.request

import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import ecs.discovery.EcsCallback
import error.ECSError
import error.EcsErrorFactory
import app.ecs.fromJsonObject

import org.json.JSONObject

internal abstract class ShoppingCartRequest(
    private val errorCallback: EcsCallback<ECSShoppingCart, ECSError>? = null,
    private val errorsCallback: EcsCallback<ECSShoppingCart, List<ECSError>>? = null
) :
    AuthorizedEcsRequest(errorCallback, errorsCallback) {

    override fun getHeaders(): MutableMap<String, String>? =
        super.getHeaders().apply {
            // super.getHeaders() may return null, so the content type is added only when a map
            // exists.
            this?.run {
                put("Content-Type", "application/json")
            }
        }

    override fun onResponse(response: JSONObject?) {
        val shoppingCart = response?.fromJsonObject(ECSShoppingCart::class.java)

        // Every non-null callback is notified. A null response or failed parse gives each one an
        // error built from null.
        if (shoppingCart != null) {
            errorCallback?.onResponse(shoppingCart)
            errorsCallback?.onResponse(shoppingCart)
        } else {
            errorCallback?.onFailure(EcsErrorFactory().createError(null))
            errorsCallback?.onFailure(EcsErrorFactory().createErrors(null))
        }
    }
}
