/*
 * Adapts the activity's token-exchange error handling into a function value: invoking it with an
 * AuthSatkException calls onExchangeTokenError on the receiver.
 */
package com.philips.cdp.ohc.pririren.userregistration

import com.philips.platform.authsatk.AuthSatkException

internal class ExchangeTokenErrorCallback(private val receiver: UserRegistrationActivity) : (AuthSatkException) -> Unit {
    override fun invoke(p1: AuthSatkException) {
        invokeError(p1)
    }

    fun invokeError(paramCError: AuthSatkException) {
        receiver.onExchangeTokenError(paramCError);
    }
}
