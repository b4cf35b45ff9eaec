package com.philips.cdp.ohc.pririren.coco.plf

import com.philips.platform.authsatk.AuthSatkException
import com.philips.platform.authsatk.client.AuthClientServiceException

/**
 * The service's own error code (such as 1151) from the cause chain; null when the service did not
 * answer with one.
 */
fun AuthSatkException.getErrorCode(): Int? {
    var cause: Throwable? = this.cause
    while (cause != null) {
        if (cause is AuthClientServiceException) {
            return cause.responseCode.toIntOrNull()
        }
        cause = cause.cause
    }
    return null
}

/**
 * As getErrorCode, with -1 for no code.
 */
fun findErrorCodeFromAuthSatkException(e: AuthSatkException): Int = e.getErrorCode() ?: -1
