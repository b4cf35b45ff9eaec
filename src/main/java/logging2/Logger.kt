/*
 * Routes log calls through one process-wide dispatcher to every registered LogSink. Each level
 * helper funnels into log, which reads the clock once per call so all sinks receive the same
 * timestamp for a record. Sinks are held in a synchronized set; a call made before any sink is
 * added reaches nothing and is dropped.
 */
package logging2

import com.philips.connectivity.logging.LogLevel
import com.philips.connectivity.multiplatform.collections.SynchronizedConcurrentMutableSet

abstract class Logger {

    /**
     * Dispatches log messages to every registered sink.
     */
    companion object Dispatcher {
        private val sinks = SynchronizedConcurrentMutableSet<LogSink>()

        fun addSink(delegate: LogSink) {
            sinks.add(delegate)
        }

        /**
         * JvmStatic lets Java callers write Logger.debug instead of going through the Dispatcher
         * instance.
         */
        @JvmStatic
        fun debug(componentName: String, tagName: String, message: String) =
            log(LogLevel.DEBUG, componentName, tagName, message)

        @JvmStatic
        fun error(componentName: String, tagName: String, message: String) = errorWithCause(componentName, tagName, message)
        /**
         * Without JvmStatic, Java reaches this only via the companion; error is this call with
         * cause left null.
         */
        fun errorWithCause(componentName: String, tagName: String, message: String, cause: String? = null) =
            log(LogLevel.ERROR, componentName, tagName, message, cause)

        @JvmStatic
        fun info(componentName: String, tagName: String, message: String) =
            log(LogLevel.INFO, componentName, tagName, message)

        fun log(logLevel: LogLevel, componentName: String, tagName: String, message: String, cause: String? = null) {
            val timestamp = Clock.now()
            sinks.forEach { it.log(logLevel, componentName, tagName, message, cause, timestamp) }
        }

        /**
         * Unlike debug, error, info and warn, trace and verbose carry no JvmStatic.
         */
        fun trace(componentName: String, tagName: String, message: String) = log(LogLevel.TRACE, componentName, tagName, message)
        fun verbose(componentName: String, tagName: String, message: String) = log(LogLevel.VERBOSE, componentName, tagName, message)

        @JvmStatic
        fun warn(componentName: String, tagName: String, message: String) = log(LogLevel.WARN, componentName, tagName, message)
    }
}
