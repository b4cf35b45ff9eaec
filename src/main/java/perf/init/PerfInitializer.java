/*
 * Sets up performance monitoring at construction. It gives the config resolver the app context and
 * registers lifecycle callbacks and the cold-start callback on the app state monitor. The app
 * start trace is set up only when the second argument is non-null. Gauge collection is then
 * started.
 */
package perf.init;

import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

import com.google.firebase.StartupTime;

public class PerfInitializer {

    public PerfInitializer(com.google.firebase.FirebaseApp firebaseApp, StartupTime remoteConfigResourceProxy, Executor executor)
    {
        final Context appContext = firebaseApp.getApplicationContext();

        final AppStartTrace appStartTrace;

        com.google.firebase.perf.config.ConfigResolver.getInstance().setApplicationContext(appContext);

        final com.google.firebase.perf.application.AppStateMonitor appMonitor = com.google.firebase.perf.application.AppStateMonitor.getInstance();
        appMonitor.registerActivityLifecycleCallbacks(appContext);

        // If FirebasePerformance.getInstance() throws IllegalStateException, this callback logs a warning instead
        // of failing.
        appMonitor.registerForAppColdStart(new FirebaseInitCallback());

        // The app start trace is only set up when the optional dependency is present.
        if (remoteConfigResourceProxy != null) {
            appStartTrace = AppStartTrace.getInstance();
            appStartTrace.registerActivityLifecycleCallbacks(appContext);
            // The start-from-background check runs on the given executor rather than on the
            // calling thread.
            executor.execute(new AppStartTrace.StartFromBackgroundRunnable(appStartTrace));
        }
        // Runs whether or not the start trace was set up.
        SessionManager.getInstance().initializeGaugeCollection();
    }

}
