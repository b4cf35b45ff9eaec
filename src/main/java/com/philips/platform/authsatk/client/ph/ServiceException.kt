/*
 * PH subtype of AuthClientServiceException, passing status, response code, message and cause
 * straight to its parent.
 */
package com.philips.platform.authsatk.client.ph

import com.philips.platform.authsatk.client.AuthClientServiceException

internal class ServiceException(
    statusCode: Int,
    responseCode: String,
    responseMessage: String,
    cause: Throwable
) : AuthClientServiceException(statusCode, responseCode, responseMessage, cause)
