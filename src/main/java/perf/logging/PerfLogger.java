/*
 * A single shared instance writes messages to the Android log under the tag "FirebasePerformance"
 * at info, error and warning levels, and drops debug messages.
 */
package perf.logging;

import android.util.Log;

class PerfLogger {
    private static PerfLogger instance;

    private PerfLogger() {
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized PerfLogger getInstance() {
        if (instance == null) {
            instance = new PerfLogger();
        }
        return instance;
    }

    /**
     * The empty body discards debug messages.
     */
    void debug(String message) {
    }

    void info(String message) {
        Log.i("FirebasePerformance", message);
    }

    void error(String message) {
        Log.e("FirebasePerformance", message);
    }

    void warn(String message) {
        Log.w("FirebasePerformance", message);
    }
}
