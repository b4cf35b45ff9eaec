/*
 * Fetches the details of one order by adding the order id to the inherited replaceable params
 * under "orderId". The parsed ECSOrderHistoryDetail goes to the callback. A null body, or one that
 * does not parse, produces an EcsErrorFactory error instead.
 */
package com.philips.platform.ecs.microService.request

import ecs.discovery.EcsCallback
import error.ECSError
import error.EcsErrorFactory
import app.ecs.fromJsonObject
import com.philips.platform.ecs.microService.model.orderDetail.ECSOrderHistoryDetail

import org.json.JSONObject

internal class OrderHistoryDetailRequest(private val orderId: String,
                                private val callback: EcsCallback<ECSOrderHistoryDetail, ECSError>) : AuthorizedEcsRequest(callback) {

    private val orderIdKey = "orderId"

    override fun getReplaceableParams(): MutableMap<String, String> {
        // Starts from the inherited params, so their other placeholders stay filled.
        val params = super.getReplaceableParams()
        params[orderIdKey] = orderId
        return params
    }

    override fun getOperation(): String = "ecs.fetchOrderHistoryDetails"

    override fun onResponse(response: JSONObject?) {

        val ecsOrderHistoryDetail = response?.fromJsonObject(ECSOrderHistoryDetail::class.java)

        if (ecsOrderHistoryDetail != null) {
            callback.onResponse(ecsOrderHistoryDetail)
        } else {
            callback.onFailure(EcsErrorFactory().createError(null))
        }
    }
}
