/*
 * Outcome of validation: success, network error, or error with message.
 */
package com.philips.cdp.ohc.pririren.backend.communication.onvz

sealed class ValidationStatus {
    object Success : ValidationStatus()
    object NetworkError : ValidationStatus()
    data class Error(var errMsg: String = "") : ValidationStatus()
}
