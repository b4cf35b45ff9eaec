package app.ble

import android.util.Log

/**
 * The app's BLE log: writes to logcat when debug logging has been enabled (see setEnabled).
 */
object DebugLog {

    @JvmStatic
    var isEnabled: Boolean = false
        private set

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        if (isEnabled) Log.i(tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) = info(tag, message)

    @JvmStatic
    fun verbose(tag: String, message: String) {
        if (isEnabled) Log.v(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        if (isEnabled) Log.e(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) = error(tag, message)
}
