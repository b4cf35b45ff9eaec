package tasks

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread after the current message, e.g. once a screen has finished its
 * view setup.
 */
class Scheduler private constructor(private val handler: Handler) {

    fun post(task: Runnable): Boolean = handler.post(task)

    companion object {
        @Volatile
        private var instance: Scheduler? = null

        @JvmStatic
        fun getInstance(): Scheduler =
            instance ?: synchronized(this) {
                instance ?: Scheduler(Handler(Looper.getMainLooper())).also { instance = it }
            }
    }
}
