/*
 * Fetches one product by ctn and hands the parsed product to a ProductDeliveryHandler, which
 * delivers it to the callback.
 */
package com.philips.platform.ecs.microService.request

import ecs.discovery.EcsCallback
import error.ECSError
import app.ecs.fromJsonObject
import com.philips.platform.ecs.microService.model.product.ECSProduct
import ecs.service.ProductDeliveryHandler

import org.json.JSONObject

internal class ProductDetailsRequest(private val ctn: String, private val callback: EcsCallback<ECSProduct, ECSError>) : JsonEcsRequest(callback) {
    private var responseHandler: ProductDeliveryHandler = ProductDeliveryHandler()
    override fun onResponse(response: JSONObject) {
        val product = response.fromJsonObject(ECSProduct::class.java)
        // A parse failure and a product without a ctn both go to onErrorResponse with a null
        // error.
        if (product?.ctn != null) {
            deliverProduct(product)
        } else {
            onErrorResponse(null)
        }
    }

    private fun deliverProduct(product: ECSProduct?) {
        responseHandler.deliver(product, callback)
    }

    override fun getOperation(): String = "ecs.productDetails"

    override fun getReplaceableParams(): MutableMap<String, String> {
        val params = super.getReplaceableParams()
        // The '/' in the ctn is replaced before it fills the placeholder, so a ctn such as AB/01
        // becomes AB_01.
        params["ctn"] = ctn.replace('/', '_')
        return params
    }
}
