/*
 * Puts crash-report breadcrumbs and analytics collection behind one static switch.
 * setTrackingEnabled sets the flag and both Firebase collectors, and logKeyValue writes a "key:
 * value" line to Crashlytics only while the flag is on.
 */
package com.philips.cdp.ohc.pririren.utils;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.philips.cdp.ohc.utility.UtilityAppContext;

public class CrashLogger {

    /**
     * Starts false, so nothing is logged until setTrackingEnabled(true) runs.
     */
    private static boolean crashLogEnabled = false;

    public static void setTrackingEnabled(boolean enabled) {
        crashLogEnabled = enabled;
        if (!enabled) {
            // Turning tracking off first drops any queued, unsent crash reports.
            FirebaseCrashlytics.getInstance().deleteUnsentReports();
        }
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
        Context context = UtilityAppContext.getAppContext();
        if(context != null) {
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(enabled);
        }
    }

    private static void logIfEnabled(String message) {
        if (crashLogEnabled) {
            FirebaseCrashlytics.getInstance().log(message);
        }
    }

    public static void logKeyValue(String key, String value) {
        logIfEnabled(key + ": " + value);
    }
}
