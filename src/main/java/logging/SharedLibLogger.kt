package logging

import android.util.Log

/**
 * Logger of the shared library: writes to logcat only while logs are enabled.
 */
object SharedLibLogger {
    private var logsEnabled = false

    fun setLogsEnabled(enabled: Boolean) {
        logsEnabled = enabled
    }

    fun log(tag: String, message: String) {
        if (logsEnabled) {
            Log.i(tag, message)
        }
    }
}
