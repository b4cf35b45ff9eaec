package inappnotifications

import com.philips.cdp.ohc.utility.log.PririrenLog

/**
 * Writes what the in-app notifications show to the app log.
 */
object InAppNotificationLogger {
    private const val TAG = "InAppNotification"

    fun log(message: String) {
        PririrenLog.i(TAG, message)
    }
}
