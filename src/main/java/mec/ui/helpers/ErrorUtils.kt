package mec.ui.helpers

import java.net.HttpURLConnection

/**
 * Tells the shop's failures apart: an expired or missing shop session (HTTP 401) is worth
 * signing in again and repeating the call; other failures are shown.
 */
object ErrorUtils {

    fun isAccessTokenError(errorCode: Int) = errorCode == HttpURLConnection.HTTP_UNAUTHORIZED

    fun isRetryableError(errorCode: Int) = isAccessTokenError(errorCode)
}
