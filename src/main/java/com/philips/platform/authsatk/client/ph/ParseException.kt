/*
 * Wraps failures in parsing PH replies, such as a null parser result.
 */
package com.philips.platform.authsatk.client.ph

import com.philips.platform.authsatk.client.AuthClientParsingException

internal class ParseException(message: String, cause: Throwable? = null) :
    AuthClientParsingException(message, cause)
