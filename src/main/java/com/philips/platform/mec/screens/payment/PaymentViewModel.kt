/*
 * Both calls store their input (the order input, the redirection URL) before calling the service,
 * so onEventReceived can repeat the same call with it. The callbacks receive this view model.
 * retried and retrying together limit the repeat to one per call: a call from outside resets
 * retried, while a repeat made from onEventReceived keeps it.
 */
package com.philips.platform.mec.screens.payment

import androidx.lifecycle.MutableLiveData
import com.philips.platform.ecs.microService.model.payments.ECSOrderDetail
import com.philips.platform.ecs.microService.model.submitOrder.ECSOrder
import com.philips.platform.mec.common.CommonViewModel
import com.philips.platform.mec.common.MECErrorEvent
import com.philips.platform.mec.common.MECRequestType
import model.EcsOrderInput

/**
 * Places the order and checks its payment. A call that fails with a retryable error is repeated
 * once through onEventReceived; other failures reach eventLiveData.
 */
class PaymentViewModel(private val ecsPaymentService: EcsPaymentService) : CommonViewModel() {

    val orderLiveData = MutableLiveData<ECSOrder>()
    val orderDetailLiveData = MutableLiveData<ECSOrderDetail>()
    val eventLiveData = MutableLiveData<MECErrorEvent>()

    private var orderInput: EcsOrderInput? = null
    private var redirectionUrl: String? = null
    /**
     * True once the current call has been repeated; a further retryable failure is then posted
     * instead of repeated.
     */
    private var retried = false
    /**
     * True only while onEventReceived reissues a call, so that reissued call does not reset
     * retried.
     */
    private var retrying = false

    fun submitOrder(ecsOrderInput: EcsOrderInput?) {
        if (!retrying) retried = false
        orderInput = ecsOrderInput
        val callback = SubmitOrderCallback(this).apply { mECRequestType = MECRequestType.MEC_SUBMIT_ORDER }
        call(MECRequestType.MEC_SUBMIT_ORDER) { ecsPaymentService.submitOrder(ecsOrderInput, callback) }
    }

    fun validatePayment(url: String) {
        if (!retrying) retried = false
        redirectionUrl = url
        val callback = ValidatePaymentCallback(this).apply { mECRequestType = MECRequestType.MEC_VALIDATE_PAYMENT }
        call(MECRequestType.MEC_VALIDATE_PAYMENT) { ecsPaymentService.validatePayment(url, callback) }
    }

    /** Repeats the failed call once; a second retryable failure is reported. */
    fun onEventReceived(requestType: MECRequestType) {
        // Trace: the first failure finds retried false, sets it and reissues; a failure of the
        // reissued call finds it true, clears it and posts the event.
        if (retried) {
            retried = false
            eventLiveData.postValue(MECErrorEvent(requestType.description, null))
            return
        }
        retried = true
        retrying = true
        when (requestType) {
            MECRequestType.MEC_SUBMIT_ORDER -> submitOrder(orderInput)
            MECRequestType.MEC_VALIDATE_PAYMENT -> redirectionUrl?.let { validatePayment(it) }
            else -> retried = false
        }
        retrying = false
    }
}
