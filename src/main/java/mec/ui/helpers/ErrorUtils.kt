package mec.ui.helpers

import android.content.Context
import java.net.HttpURLConnection

/**
 * Tells the shop's failures apart: an expired or missing shop session (HTTP 401) is worth
 * signing in again and repeating the call; other failures are shown.
 */
object ErrorUtils {

    fun isAccessTokenError(errorCode: Int) = errorCode == HttpURLConnection.HTTP_UNAUTHORIZED

    fun isRetryableError(errorCode: Int) = isAccessTokenError(errorCode)

    /** The colour a theme attribute gives, or 0 when the theme does not set it. */
    fun getAttributeColor(context: Context, attr: Int): Int {
        val typedArray = context.obtainStyledAttributes(intArrayOf(attr))
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()
        return color
    }
}
