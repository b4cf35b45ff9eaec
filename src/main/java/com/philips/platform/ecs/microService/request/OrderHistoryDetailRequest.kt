package com.philips.platform.ecs.microService.request

import ecs.discovery.EcsCallback
import error.ECSError
import error.EcsErrorFactory
import util.fromJsonObject
import com.philips.platform.ecs.microService.model.orderDetail.ECSOrderHistoryDetail

import org.json.JSONObject

class OrderHistoryDetailRequest(private val orderId: String,
                                private val callback: EcsCallback<ECSOrderHistoryDetail, ECSError>) : AuthorizedEcsRequest(callback) {

    private val orderIdKey = "orderId"

    override fun getReplaceableParams(): MutableMap<String, String> {
        val params = super.getReplaceableParams()
        // Fills the orderId placeholder with the given id, unchanged.
        params[orderIdKey] = orderId
        return params
    }

    override val key: String
        get() = "ecs.fetchOrderHistoryDetails"

    override fun onResponse(response: JSONObject?) {

        val ecsOrderHistoryDetail = response?.fromJsonObject(ECSOrderHistoryDetail::class.java)

        if (ecsOrderHistoryDetail != null) {
            callback.onResponse(ecsOrderHistoryDetail)
        } else {
            // A null response, or one that fails to parse, reports a generic error instead of a
            // result.
            callback.onFailure(EcsErrorFactory().create(null))
        }
    }
}
