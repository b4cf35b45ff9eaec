package logging

import android.util.Log
import app.callback.PairCallback

/**
 * onAdded is dropped, so only onRemoved messages reach logcat.
 */
class LogcatLogger : PairCallback {
  override fun onAdded(tag: String, message: String) {
    // Ignored: only errors are written to logcat.
  }

  override fun onRemoved(tag: String, message: String) {
    Log.e(tag, message)
  }
}
