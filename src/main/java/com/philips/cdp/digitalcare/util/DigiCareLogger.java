/*
 * Sends consumer care log lines at verbose, debug, info or error level to the logging interface
 * that DigitalCareConfigManager holds. Each public method only picks the level and passes the line
 * on to log, which does the lookup.
 */
package com.philips.cdp.digitalcare.util;

import com.philips.cdp.digitalcare.DigitalCareConfigManager;
import com.philips.platform.appinfra.logging.LoggingInterface;

/**
 * Consumer care's log, through the host's logging once consumer care is set up.
 */
public final class DigiCareLogger {
    private DigiCareLogger() {
    }

    public static void v(String tag, String message) {
        log(LoggingInterface.LogLevel.VERBOSE, tag, message);
    }

    public static void d(String tag, String message) {
        log(LoggingInterface.LogLevel.DEBUG, tag, message);
    }

    public static void i(String tag, String message) {
        log(LoggingInterface.LogLevel.INFO, tag, message);
    }

    public static void e(String tag, String message) {
        log(LoggingInterface.LogLevel.ERROR, tag, message);
    }

    private static void log(LoggingInterface.LogLevel level, String tag, String message) {
        // The logger is looked up on every call rather than kept, so a logger set later is used
        // from the next message on. While there is none, the message is dropped without any error.
        LoggingInterface logger = DigitalCareConfigManager.getInstance().getLoggerInterface();
        if (logger != null) {
            logger.log(level, tag, message);
        }
    }
}
