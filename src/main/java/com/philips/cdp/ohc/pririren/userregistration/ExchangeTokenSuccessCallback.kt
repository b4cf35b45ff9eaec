/*
 * A no-argument function value that calls onHsdpLoginSuccess on the given activity.
 */
package com.philips.cdp.ohc.pririren.userregistration

internal class ExchangeTokenSuccessCallback(private val receiver: UserRegistrationActivity) : () -> Unit {
    override fun invoke() {
        receiver.onHsdpLoginSuccess()
    }

}
