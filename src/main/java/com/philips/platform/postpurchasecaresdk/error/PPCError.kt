package com.philips.platform.postpurchasecaresdk.error

/**
 * A failed post-purchase care request: its error code, what failed, and the server's or PRX's own
 * error text when there is one.
 */
class PPCError(val errorCode: Int, val errorDescription: String, val underlyingError: String? = null) {
    override fun toString(): String = "PPCError($errorCode, $errorDescription, $underlyingError)"
}
