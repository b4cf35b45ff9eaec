/*
 * Receives the payment validation result. Success posts the order detail to orderDetailLiveData.
 * Failure builds an MECError from the single ECSError and then either passes the request type to
 * onEventReceived or posts the error event.
 */
package com.philips.platform.mec.screens.payment

import analytics6.ErrorConstants
import ecs.discovery.EcsCallback
import com.philips.platform.appinfra.tagging.ErrorCategory
import com.philips.platform.ecs.microService.model.payments.ECSOrderDetail
import com.philips.platform.mec.common.MECError
import com.philips.platform.mec.common.MECErrorEvent
import com.philips.platform.mec.common.MECRequestType
import error.ECSError
import mec.ui.helpers.AddressFieldKeys
import mec.ui.helpers.ErrorUtils

class ValidatePaymentCallback(private val paymentViewModel: PaymentViewModel) :
    EcsCallback<ECSOrderDetail, ECSError> {

    /**
     * This must be set before onFailure, which reads it unconditionally.
     */
    lateinit var mECRequestType: MECRequestType

    override fun onResponse(result: ECSOrderDetail) {
        paymentViewModel.orderDetailLiveData.postValue(result)
    }

    override fun onFailure(ecsError: ECSError) {
        // The event's text is taken from the error's message.
        val errorCode = ecsError.errorMessage
        val mecError = MECError(
            null,
            ErrorCategory.TECHNICAL_ERROR,
            ecsError.errorCode ?: AddressFieldKeys.defaultErrorCode,
            ErrorConstants.defaultErrorMessage,
            ecsError.errorType?.name,
            mECRequestType
        )
        val errorEvent = MECErrorEvent(errorCode, mecError)
        // A null code falls back to the default code for both the MECError and this retry check.
        when (ErrorUtils.isRetryableError(ecsError.errorCode ?: AddressFieldKeys.defaultErrorCode)) {
            true -> {
                paymentViewModel.onEventReceived(mECRequestType)
            }
            else -> {
                paymentViewModel.eventLiveData.postValue(errorEvent)
            }
        }
    }
}
