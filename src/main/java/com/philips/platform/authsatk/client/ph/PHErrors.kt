package com.philips.platform.authsatk.client.ph

import com.android.volley.VolleyError

/**
 * PH answered with an HTTP status other than 200; the body is kept as text.
 */
internal class PHHttpError(
    message: String,
    val statusCode: Int,
    val responseBody: String
) : VolleyError(message)

/**
 * The request did not get an answer (no connection, timeout, ...).
 */
internal class PHNetworkError(cause: VolleyError?) : VolleyError(cause)

internal class HttpException(val statusCode: Int, val responseBody: String, cause: Throwable) :
    Exception("HTTP $statusCode: $responseBody", cause)

internal class NetworkException(cause: Throwable) : Exception("Network error", cause)

internal class GeneralException(message: String, cause: Throwable) : Exception(message, cause)
