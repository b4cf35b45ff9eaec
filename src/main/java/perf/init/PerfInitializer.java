package perf.init;

import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

import app.ext.n_2;

public class PerfInitializer {

    /**
     * All setup runs in the constructor, so creating an instance is enough to start monitoring.
     */
    public PerfInitializer(q7.f_2 firebaseApp, n_2 remoteConfigResourceProxy, Executor executor)
    {
        final Context appContext = firebaseApp.k();

        final AppStartTrace appStartTrace;

        com.google.firebase.perf.config.a_2.g().O(appContext);

        final com.google.firebase.perf.application.a_2 appMonitor = com.google.firebase.perf.application.a_2.b();
        appMonitor.i(appContext);

        // If HowItWorksPage.c() throws IllegalStateException, this callback logs a warning instead
        // of failing.
        appMonitor.j(new FirebaseInitCallback());

        // The app start trace is only set up when the optional dependency is present.
        if (remoteConfigResourceProxy != null) {
            appStartTrace = AppStartTrace.k();
            appStartTrace.u(appContext);
            executor.execute(new AppStartTrace.c_2(appStartTrace));
        }
        // Runs whether or not the app start trace was created above.
        SessionManager.getInstance().initializeGaugeCollection();
    }

}
