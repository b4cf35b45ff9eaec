package com.philips.cdp.ohc.pririren.userregistration

/**
 * Forwards the status code and optional retry time; a null retry time is passed on as is.
 */
internal class HsdpRetryLaterCallback(private val receiver: UserRegistrationActivity) : (Int, Int?) -> Unit {
    override fun invoke(statusCode: Int, retryTime: Int?) {
        invokeHsdpRetryLater(statusCode, retryTime)
    }

    fun invokeHsdpRetryLater(paramInt: Int, paramNumber: Int?) {
        receiver.hsdpRetryLater(paramInt, paramNumber);
    }

}
