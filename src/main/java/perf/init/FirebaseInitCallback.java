/*
 * Runs on app cold start to request the performance monitoring instance, turning an uninitialized
 * app into a logged warning instead of a crash.
 */
package perf.init;

/**
 * Catches only IllegalStateException. Any other exception from FirebasePerformance.getInstance() still
 * propagates.
 */
public final class FirebaseInitCallback implements com.google.firebase.perf.application.AppStateMonitor.AppColdStartCallback {

    private static final com.google.firebase.perf.logging.AndroidLogger logger = com.google.firebase.perf.logging.AndroidLogger.getInstance();

    @Override
    public void onAppColdStart() {
        try {
            com.google.firebase.perf.FirebasePerformance.getInstance();
        } catch (IllegalStateException e) {
            // The exception is passed as the format argument, so its text fills the placeholder.
            logger.warn(
                    "FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s",
                    e);
        }
    }
}
