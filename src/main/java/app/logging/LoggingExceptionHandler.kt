package app.logging

import app.tagging.TagEventDispatcher
import com.philips.connectivity.tagging.TagEventCode
import com.philips.connectivity.tagging.TagEventComponent
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Arrays

/**
 * When an uncaught exception occurs, this handler is triggered.
 * The stack trace is attached to the log message before
 * the exception is passed on to the preserved default handler,
 * unless it is to be caught and ignored.
 */
class LoggingExceptionHandler internal constructor(private val catchAndIgnoreExceptions: (Throwable) -> Boolean) : Thread.UncaughtExceptionHandler {

    /**
     * Read once at construction, so build this handler before installing it as the default. It
     * chains to whatever default existed at that moment, which may be null.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        //Attach the stack trace to the log message

        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw))

        val completeLogMessage = "Uncaught exception: $throwable\nStack trace: $sw\n"
        BluetoothAdapterLog.logError("LoggingExceptionHandler", completeLogMessage, Arrays.toString(throwable.stackTrace))

        TagEventDispatcher.dispatch(TagEventComponent.ConnectivityBluetoothAdapter, "LoggingExceptionHandler", TagEventCode.ERROR_UNCAUGHT_EXCEPTION, mapOf(TAG_KEY_ERROR_MESSAGE to completeLogMessage))

        // When the predicate returns true, the exception is swallowed after logging and tagging. A
        // null default handler also ends handling here.
        if (!catchAndIgnoreExceptions(throwable)) {
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }

    companion object {
        private const val TAG_KEY_ERROR_MESSAGE = "ERROR_MESSAGE"
    }
}
