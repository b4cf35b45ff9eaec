/*
 * Raised by PHRequest when a parsed reply's responseCode is not "200".
 */
package com.philips.platform.authsatk.client.ph

import com.android.volley.VolleyError

internal class PHServiceError(
    message: String,
    val statusCode: Int,
    val responseCode: String,
    val responseMessage: String
) : VolleyError(message)
