/*
 * Receives the result of an order submission. On success it posts the order to orderLiveData. On
 * failure it either passes the request type to the view model's onEventReceived or posts an error
 * event. Only the first error in the list is used, with a default code when that error's code is
 * null.
 */
package com.philips.platform.mec.screens.payment

import analytics6.ErrorConstants
import ecs.discovery.EcsCallback
import com.philips.platform.appinfra.tagging.ErrorCategory
import com.philips.platform.ecs.microService.model.submitOrder.ECSOrder
import com.philips.platform.mec.common.MECError
import com.philips.platform.mec.common.MECErrorEvent
import com.philips.platform.mec.common.MECRequestType
import error.ECSError
import mec.ui.helpers.AddressFieldKeys
import mec.ui.helpers.ErrorUtils

class SubmitOrderCallback(private val paymentViewModel: PaymentViewModel) :
    EcsCallback<ECSOrder, List<ECSError>> {

    /**
     * This must be assigned before onFailure runs, or the lateinit access throws.
     */
    lateinit var mECRequestType: MECRequestType

    override fun onResponse(result: ECSOrder) {
        paymentViewModel.orderLiveData.postValue(result)
    }

    override fun onFailure(ecsError: List<ECSError>) {
        val mecError = MECError(
            null,
            ErrorCategory.TECHNICAL_ERROR,
            ecsError[0].errorCode ?: AddressFieldKeys.defaultErrorCode,
            ErrorConstants.defaultErrorMessage,
            ecsError[0].errorType?.name,
            mECRequestType
        )
        // The event carries the error's message.
        val errorEvent = MECErrorEvent(ecsError[0].errorMessage, mecError)
        // Retryable codes skip the error event and hand the request type to onEventReceived
        // instead.
        when (ErrorUtils.isRetryableError(ecsError[0].errorCode ?: AddressFieldKeys.defaultErrorCode)) {
            true -> {
                paymentViewModel.onEventReceived(mECRequestType)
            }
            else -> {
                paymentViewModel.eventLiveData.postValue(errorEvent)
            }
        }
    }
}
