package perf.init;

import com.google.firebase.perf.metrics.Trace;

/**
 * Whether performance traces are collected (FirebaseTraceHelper switches it with the user's Firebase
 * consent), and new traces by name.
 */
public class PerformanceConfig {

    private static final PerformanceConfig instance = new PerformanceConfig();

    private volatile boolean enabled;

    public static PerformanceConfig getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Trace newTrace(String traceName) {
        return Trace.create(traceName);
    }
}
