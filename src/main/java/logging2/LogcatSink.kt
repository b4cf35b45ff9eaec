/*
 * Writes each log record to Android logcat, using component and tag joined by a colon as the
 * logcat tag.
 */
package logging2

import android.util.Log
import com.philips.connectivity.logging.LogLevel

/**
 * Android logcat delegate sink, which logs out to Android logcat.
 */
internal object LogcatSink : LogSink {
    override fun log(logLevel: LogLevel, componentName: String, tagName: String, logMessage: String, cause: String?, timestamp: Long) {
        // A null cause leaves the message as is; message "Failed" with cause "timeout" becomes two
        // lines.
        val messageWithCause = cause?.run { "$logMessage${"\n"}$cause" } ?: logMessage
        when (logLevel) {
            // TRACE shares verbose output with VERBOSE; the timestamp is not written.
            LogLevel.TRACE -> Log.v("$componentName:$tagName", messageWithCause)
            LogLevel.VERBOSE -> Log.v("$componentName:$tagName", messageWithCause)
            LogLevel.INFO -> Log.i("$componentName:$tagName", messageWithCause)
            LogLevel.DEBUG -> Log.d("$componentName:$tagName", messageWithCause)
            LogLevel.WARN -> Log.w("$componentName:$tagName", messageWithCause)
            LogLevel.ERROR -> Log.e("$componentName:$tagName", messageWithCause)
        }
    }
}
