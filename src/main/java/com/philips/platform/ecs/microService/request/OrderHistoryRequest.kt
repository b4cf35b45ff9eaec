package com.philips.platform.ecs.microService.request

import ecs.discovery.EcsCallback
import error.ECSError
import app.ecs.appendQueryParams
import app.ecs.fromJsonObject
import com.philips.platform.ecs.integration.OrderSortType
import com.philips.platform.ecs.microService.model.orderHistory.OrderHistory

import java.util.LinkedHashMap

import org.json.JSONObject

internal class OrderHistoryRequest(private val pageSize: Int,
                          private val currentPage: Int,
                          private val sortType: OrderSortType,
                          private val callback: EcsCallback<OrderHistory, ECSError>) : AuthorizedEcsRequest(callback) {

    override fun getOperation(): String = "ecs.fetchOrderHistory"


    private fun buildQueryParams(): Map<String, String> {
        // LinkedHashMap keeps pageSize ahead of currentPage and sort when they are appended; the
        // paging values are sent as decimal strings, e.g. 20 and 0, the sort as its type, e.g. byDate.
        val params = LinkedHashMap<String, String>()

        params["pageSize"] = pageSize.toString()
        params["currentPage"] = currentPage.toString()
        params["sort"] = sortType.type
        return params
    }

    /**
     * Paging and sort go into the query string, appended to the URL from super.
     */
    override fun getUrl(): String {
        val url = super.getUrl()
        return url.appendQueryParams(buildQueryParams())
    }

    override fun onResponse(response: JSONObject?) {
        val orderHistory = response?.fromJsonObject(OrderHistory::class.java)
        // Missing or unparseable data yields an empty OrderHistory, so the callback never receives
        // null and onFailure is never called here.
        callback.onResponse(orderHistory ?: OrderHistory())
    }
}
