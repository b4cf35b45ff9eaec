/*
 * Sends registration log lines to the component logger that PRUiHelper.init created. Each of the
 * four level methods passes its tag and message on unchanged.
 */
package com.philips.cdp.prodreg.logging

import com.philips.cdp.prodreg.launcher.PRUiHelper
import com.philips.platform.appinfra.logging.LoggingInterface

/**
 * Product registration's log, through the host's logging once registration is launched.
 */
object ProdRegLogger {
    @JvmStatic
    fun v(tag: String, message: String) = log(LoggingInterface.LogLevel.VERBOSE, tag, message)

    @JvmStatic
    fun d(tag: String, message: String) = log(LoggingInterface.LogLevel.DEBUG, tag, message)

    @JvmStatic
    fun i(tag: String, message: String) = log(LoggingInterface.LogLevel.INFO, tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = log(LoggingInterface.LogLevel.ERROR, tag, message)

    private fun log(level: LoggingInterface.LogLevel, tag: String, message: String) {
        // Before init there is no logger, and the message is dropped.
        PRUiHelper.getInstance().logging?.log(level, tag, message)
    }
}
