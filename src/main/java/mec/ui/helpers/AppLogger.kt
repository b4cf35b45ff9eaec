/*
 * Forwards debug, info, error and verbose messages to one shared LoggingInterface set through
 * setLogger; until a logger is set, or after it is set to null, every log call is silently
 * dropped.
 */
package mec.ui.helpers

import com.philips.platform.appinfra.logging.LoggingInterface

object AppLogger {

    private var logger: LoggingInterface? = null

    fun setLogger(logger: LoggingInterface?) {
        this.logger = logger
    }

    fun logDebug(tag: String?, message: String?) {
        logger?.log(LoggingInterface.LogLevel.DEBUG, tag, message)
    }

    fun logInfo(tag: String?, message: String?) {
        logger?.log(LoggingInterface.LogLevel.INFO, tag, message)
    }

    fun logError(tag: String?, message: String?) {
        logger?.log(LoggingInterface.LogLevel.ERROR, tag, message)
    }

    fun logVerbose(tag: String?, message: String?) {
        logger?.log(LoggingInterface.LogLevel.VERBOSE, tag, message)
    }
}
