/*
 * Receives the outcome of an order history request and reports it to MECOrderHistoryViewModel. On
 * success the OrderHistory is posted to orderHistoryLiveData. On failure an MECError is built,
 * tagged as a technical error for this request type. An access token error triggers fetchOrders
 * again, and any other error is posted to errorLiveData.
 */
package com.philips.platform.mec.screens.history

import com.philips.platform.appinfra.tagging.ErrorCategory
import com.philips.platform.ecs.microService.model.orderHistory.OrderHistory
import com.philips.platform.mec.common.MECError
import com.philips.platform.mec.common.MECErrorEvent
import com.philips.platform.mec.common.MECRequestType
import analytics6.ErrorConstants
import ecs.discovery.EcsCallback
import mec.ui.helpers.AddressFieldKeys
import mec.ui.helpers.ErrorUtils
import error.ECSError

class OrderHistoryCallback(
    private val mecOrderHistoryViewModel: MECOrderHistoryViewModel
) : EcsCallback<OrderHistory, ECSError> {

    private var requestType = MECRequestType.MEC_FETCH_ORDER_HISTORY

    override fun onFailure(ecsError: ECSError) {
        // A missing error code from the API is replaced by the default code, so later checks
        // always get a value.
        val errorCodeFromApi = ecsError.errorCode ?: AddressFieldKeys.defaultErrorCode
        val mecError =
            MECError(
                error = null,
                errorCategory = ErrorCategory.TECHNICAL_ERROR,
                errorCode = errorCodeFromApi,
                errorMessage = ErrorConstants.defaultErrorMessage,
                errorDebugMessage = ecsError.errorType?.name,
                requestType = requestType
            )
        val mecErrorEvent = MECErrorEvent(ecsError.errorMessage, mecError)

        // Token errors are retried through fetchOrders with the same request type, and the error
        // event is then never posted.
        if (ErrorUtils.isAccessTokenError(errorCodeFromApi)) {
            mecOrderHistoryViewModel.fetchOrders(requestType)
        } else {
            mecOrderHistoryViewModel.errorLiveData.postValue(mecErrorEvent)
        }
    }

    override fun onResponse(result: OrderHistory) {
        // postValue may be called off the main thread, and observers receive the value later on
        // the main thread.
        mecOrderHistoryViewModel.orderHistoryLiveData.postValue(result)
    }
}
