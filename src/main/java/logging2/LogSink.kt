package logging2

import com.philips.connectivity.logging.LogLevel

/**
 * Destination for log messages dispatched by [Logger].
 */
fun interface LogSink {
    /**
     * One timestamp in epoch millis, shared by every sink for a message.
     */
    fun log(logLevel: LogLevel, componentName: String, tagName: String, message: String, cause: String?, timestamp: Long)
}
