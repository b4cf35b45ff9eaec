/*
 * Wraps android.util.Log behind one static switch that is off by default. Error, info, warning and
 * stack-trace output appear only after enableLogging(true), while debug and verbose calls never
 * produce output. The string constants are tag names for callers, and the format-style overloads
 * call String.format only when logging is on.
 */
package com.philips.cdp.ohc.utility.log;

import android.util.Log;

public class PririrenLog {

    public static final String DART = "DART";
    public static final String KMMDART = "KMMDART";

    public static final String MODEL = "Model";
    public static final String BUFFER = "Buffer";
    public static final String UTILS = "Utils";

    public static final String APPLICATION_CACHE = "ApplicationCached";
    public static final String UIMODULE = "UIModule";
    public static final String ONBOARDING = "onboarding";
    public static final String REGISTRATION = "Registration";
    public static final String BLE = "BLE";
    public static final String VENTURE = "VENTURE";
    public static final String SESSION_MANAGER = "SessionManager";
    public static final String BACKGROUND_SYNC = "BackgroundSync";
    public static final String DB_TASK_HANDLER = "DBTaskHandler";
    public static final String ANALYTICS_TRACKER = "AnalyticsTracker";
    public static final String IMU_ONLINE = "IMU_ONLINE";
    public static final String LINEAR_OFFLINE_SYNC = "LINEAR_OFFLINE_SYNC";
    public static final String ERROR22_FIRMWARE_UPDATE = "ERROR22_FIRMWARE_UPDATE";
    public static final String SESSION_MANAGER_STATE = "smState";
    public static final String INVALID_CHARGER = "INVALID_CHARGER";
    public static final String NOTIFICATION = "OSNotification";
    public static final String BACKEND_DATA_EXTRACTION = "BACKEND_DATA_EXTRACTION";
    public static final String EXTENDED_SERVICES = "extendedServices";


    /**
     * Static flag read on every call, so enableLogging affects all later log calls app-wide.
     */
    private static boolean isLoggingEnabled = false;

    private PririrenLog() {

    }

    // Debug output is suppressed
    public static void d(String tag, String msg) {
        isLoggingEnabled();
    }

    public static void e(String tag, String msg) {
        if (isLoggingEnabled()) {
            Log.e(tag, msg);
        }
    }

    public static void enableLogging(boolean enable) {
        isLoggingEnabled = enable;
    }

    public static void i(String tag, String msg) {
        if (isLoggingEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static boolean isLoggingEnabled() {
        return isLoggingEnabled;
    }

    public static void printStackTrace(Exception e) {
        if (isLoggingEnabled()) {
            e.printStackTrace();
        }
    }

    // Verbose output is suppressed
    public static void v(String tag, String msg) {
        isLoggingEnabled();
    }

    /**
     * With null as the third argument, Java picks the Exception overload as the more specific one,
     * so this delegates instead of recursing into itself.
     */
    public static void w(String tag, String message, Object... params) {
        if (isLoggingEnabled()) {
            w(tag, message, null, params);
        }
    }

    public static void e(String tag, String message, Object... params) {
        if (isLoggingEnabled()) {
            e(tag, message, null, params);
        }
    }

    /**
     * String.format runs only after the enabled check, and a format string whose specifiers do not
     * fit params throws. A non-null e adds its stack trace to the log entry.
     */
    public static void w(String tag, String message, Exception e, Object... params) {
        if (!isLoggingEnabled()) return;
        final String logMessage = String.format(message, params);
        if (e == null) {
            Log.w(tag, logMessage);
        } else {
            Log.w(tag, logMessage, e);
        }
    }

    public static void e(String tag, String message, Exception e, Object... params) {
        if (!isLoggingEnabled()) return;
        final String logMessage = String.format(message, params);
        if (e == null) {
            Log.e(tag, logMessage);
        } else {
            Log.e(tag, logMessage, e);
        }
    }
}
