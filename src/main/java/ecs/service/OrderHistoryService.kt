/*
 * Validates state and dispatches order-history requests: a paged list of orders and the detail of
 * one order. Each is built with its callback and submitted through this instance's
 * RequestDispatcher.
 */
package ecs.service

import com.philips.platform.ecs.integration.OrderSortType
import com.philips.platform.ecs.microService.manager.APIType
import com.philips.platform.ecs.microService.model.orderDetail.ECSOrderHistoryDetail
import com.philips.platform.ecs.microService.model.orderHistory.OrderHistory
import com.philips.platform.ecs.microService.request.OrderHistoryDetailRequest
import com.philips.platform.ecs.microService.request.OrderHistoryRequest
import ecs.discovery.EcsCallback
import error.ECSError

/**
 * Service to fetch the order history and order details.
 */
internal class OrderHistoryService {

    private val requestManager = RequestDispatcher()

    fun fetchOrderHistory(
        currentPage: Int,
        pageSize: Int,
        sortType: OrderSortType,
        ecsCallback: EcsCallback<OrderHistory, ECSError>
    ) {
        // Page numbers and page size are not checked here, only the locale, site, API key and
        // session prerequisites.
        ECSValidator().validateForApi(APIType.LocaleHybrisAndAuth)?.let {
            throw it
        }
        // The request takes pageSize before currentPage, the reverse of this method's parameter
        // order.
        requestManager.submit(OrderHistoryRequest(pageSize, currentPage, sortType, ecsCallback))
    }

    fun fetchOrderDetail(orderId: String, ecsCallback: EcsCallback<ECSOrderHistoryDetail, ECSError>) {
        (ECSValidator().validateForApi(APIType.LocaleHybrisAndAuth)
            ?: ECSValidator().validateOrderId(orderId))?.let {
                throw it
            }
        requestManager.submit(OrderHistoryDetailRequest(orderId, ecsCallback))
    }
}
