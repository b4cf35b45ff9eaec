package com.philips.platform.authsatk.client

/**
 * The service answered, but with an error code of its own in the body.
 */
open class AuthClientServiceException(
    val statusCode: Int,
    val responseCode: String,
    val responseMessage: String,
    cause: Throwable? = null
) : Exception("Service error $responseCode: $responseMessage", cause)
