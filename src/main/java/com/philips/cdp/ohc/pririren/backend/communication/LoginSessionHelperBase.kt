/*
 * Runs a token refresh through CoCoManager and sends the outcome to one of two overridable hooks,
 * so subclasses can choose what success and failure do.
 */
package com.philips.cdp.ohc.pririren.backend.communication

import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.platform.authsatk.AuthSatkException

open class LoginSessionHelperBase {
    fun refreshAccessTokenAndExchangeToken(
        coCoManager: CoCoManager,
        exception: AuthSatkException,
    ) {
        // The failure lambda captures the exception passed in, so the hook gets the error that
        // started the refresh, not one from the refresh.
        coCoManager.refreshPimAndExchangeToken(
            {
                onRefreshSuccess()
            },
            { handleRefreshFailure(exception) },
        )
    }

    protected open fun handleRefreshFailure(exception: AuthSatkException) {
        throw NullPointerException()
    }

    protected open fun onRefreshSuccess() {
        throw NullPointerException()
    }

    companion object
}
