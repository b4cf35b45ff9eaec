package com.philips.cdp.ohc.pririren;

import com.philips.cdp.ohc.utility.log.PririrenLog;

/**
 * Only logInfo forwards to PririrenLog; the other two methods ignore their arguments.
 */
public class LogHelper {

    public static void logInfo(String tag, String message) {
        PririrenLog.i(tag, message);
    }

    public static void logNothing(String message) {
        // Intentially Empty
    }
    public static void logNoOp(String tag, String event) {
    }

}
