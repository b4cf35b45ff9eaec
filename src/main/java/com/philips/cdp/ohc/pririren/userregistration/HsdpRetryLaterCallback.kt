package com.philips.cdp.ohc.pririren.userregistration

/**
 * Forwards the message id and optional error code to the retry view; a null error code is passed on as is.
 */
internal class HsdpRetryLaterCallback(private val receiver: UserRegistrationActivity) : (Int, Int?) -> Unit {
    override fun invoke(statusCode: Int, retryTime: Int?) {
        invokeHsdpRetryLater(statusCode, retryTime)
    }

    fun invokeHsdpRetryLater(paramInt: Int, paramNumber: Int?) {
        receiver.showRetryView(paramInt, paramNumber);
    }

}
