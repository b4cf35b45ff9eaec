package com.philips.connectivity.condor.core.util

import android.os.Handler
import android.os.Looper

/**
 * Handlers on the main looper, where port results and timeouts are delivered.
 */
object HandlerFactory {
    @JvmStatic
    fun getMainHandler(): Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun createHandler(): Handler = Handler(Looper.getMainLooper())
}
