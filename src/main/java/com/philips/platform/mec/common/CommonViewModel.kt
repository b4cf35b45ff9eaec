package com.philips.platform.mec.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.philips.platform.appinfra.tagging.ErrorCategory
import com.philips.platform.ecs.microService.error.ECSException
import error.ECSError

/**
 * Base of the shop's view models: failures of their calls go to mecError, which the screen
 * shows.
 */
open class CommonViewModel : ViewModel() {

    val mecError = MutableLiveData<MECErrorEvent>()

    /**
     * Runs a service call; a call that its input or the shop's set-up refuses throws before
     * anything is sent, and is reported like a failed call.
     */
    protected fun call(requestType: MECRequestType, request: () -> Unit) {
        try {
            request()
        } catch (e: ECSException) {
            report(requestType, ECSError(e.message ?: "", e.errorCode, e.ecsErrorType), ErrorCategory.USER_ERROR)
        }
    }

    fun report(requestType: MECRequestType, ecsError: ECSError, category: ErrorCategory = ErrorCategory.TECHNICAL_ERROR) {
        val mecError = MECError(null, category, ecsError.errorCode ?: 0, ecsError.errorMessage,
            ecsError.errorType?.name, requestType)
        this.mecError.value = MECErrorEvent(ecsError.errorMessage, mecError)
    }
}
