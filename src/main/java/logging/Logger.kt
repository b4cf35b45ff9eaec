package logging

import android.util.Log

/**
 * Logger of the shared (multiplatform) code and the handle's service handlers: writes to logcat.
 */
object Logger {
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
