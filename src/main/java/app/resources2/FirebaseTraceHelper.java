/*
 * Keeps named performance traces that have been started but not yet stopped, and only does so
 * while performance collection is enabled. initFirebasePerformance copies the stored consent flag
 * into PerformanceConfig, and every other public method first checks that flag, so it should be
 * called first. startTrace creates a trace, registers it in the shared map and starts it.
 * addAttribute and putMetric only reach traces found in that map. stopTrace applies its final
 * attributes, removes the entry and stops the trace, so the same name can be started again
 * afterwards.
 */
package app.resources2;

import android.content.Context;

import com.google.firebase.perf.metrics.Trace;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import perf.init.PerformanceConfig;

/**
 * Starts, stops and annotates performance traces by name while performance collection is enabled.
 */

public class FirebaseTraceHelper {
    /**
     * Keyed by trace name and shared by all static methods; an entry exists only between a
     * successful startTrace and the matching stopTrace.
     */
    private static final Map<String, Trace> traces = new ConcurrentHashMap<>();

    /**
     * Each pair shares one attribute name with opposite values, so a trace carries the outcome
     * under a single key.
     */
    public static class TraceAttributes {
        public static final TraceAttribute CONNECTION_CONNECTED = new TraceAttribute("connection_status", "connected");
        public static final TraceAttribute CONNECTION_FAILED =  new TraceAttribute("connection_status", "failed");
        public static final TraceAttribute RESTORE_SUCCESS =  new TraceAttribute("data_restore_status", "success");
        public static final TraceAttribute RESTORE_FAILED =  new TraceAttribute("data_restore_status", "failed");
    }

    /**
     * Skips a null array, null entries and entries with a null name or value, and returns how many
     * were applied; for (CONNECTION_CONNECTED, null) it applies one and returns 1.
     */
    private static int applyAttributes(Trace trace, TraceAttribute... attributes) {
        int count = 0;
        if (attributes != null) {
            for (TraceAttribute attribute : attributes) {
                if (attribute != null && attribute.getName() != null && attribute.getValue() != null) {
                    trace.putAttribute(attribute.getName(), attribute.getValue());
                    PririrenLog.i("ZalvoriaFirebasePerformance", "attribute added:" + attribute.getName() + ":" + attribute.getValue());
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns null for a name that was never started or has already been stopped.
     */
    private static Trace getTrace(String traceName) {
        return traces.get(traceName);
    }

    /**
     * Turning collection off does not clear the map, so traces started earlier stay registered;
     * while it is off, stopTrace returns false for them, and after it is turned back on,
     * startTrace reports them as already started.
     */
    public static void initFirebasePerformance(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        boolean firebaseConsent = sharedPreferencesHelper.consentPreference.getFirebaseConsent();
        boolean initFirebasePerformanceEnabled = false;
        if (firebaseConsent) {
            PerformanceConfig.getInstance().setEnabled(true);
            initFirebasePerformanceEnabled = true;
        }
        else{
            PerformanceConfig.getInstance().setEnabled(false);
            initFirebasePerformanceEnabled = false;
        }

        PririrenLog.i("ZalvoriaFirebasePerformance", "initFirebasePerformanceEnabled: " + initFirebasePerformanceEnabled);
    }

    /**
     * Registers the trace before the caller starts it, so lookups by name find it as soon as it is
     * running.
     */
    private static Trace createTrace(String traceName) {
        if (!PerformanceConfig.getInstance().isEnabled()) {
            return null;
        }

        Trace trace = PerformanceConfig.getInstance().newTrace(traceName);
        traces.put(traceName, trace);
        return trace;
    }

    /**
     * True only when collection is enabled, the trace is registered and the single attribute has a
     * non-null name and value, which is why the count must equal 1.
     */
    public static boolean addAttribute(String traceName, TraceAttribute traceAttribute) {
        if (!PerformanceConfig.getInstance().isEnabled()) {
            return false;
        }

        Trace trace = getTrace(traceName);
        return trace != null && applyAttributes(trace, traceAttribute) == 1;
    }

    public static boolean putMetric(String traceName, String metricName, long metricValue) {
        if (!PerformanceConfig.getInstance().isEnabled()) {
            return false;
        }

        Trace trace = getTrace(traceName);
        if (trace != null) {
            trace.putMetric(metricName, metricValue);
            return true;
        } else {
            return false;
        }
    }

    /**
     * A second start under a name that is still running is only logged, and the attributes passed
     * with that call are dropped.
     */
    public static void startTrace(String traceName, TraceAttribute... attributes) {
        if (!PerformanceConfig.getInstance().isEnabled()) {
            return;
        }

        Trace trace = getTrace(traceName);
        if (trace != null) {
            PririrenLog.i("ZalvoriaFirebasePerformance","startTrace: " + traceName + " already started");
            return;
        }

        trace = createTrace(traceName);

        if (trace == null) {
            return;
        }
        PririrenLog.i("ZalvoriaFirebasePerformance","startTrace:" + traceName);
        applyAttributes(trace, attributes);
        trace.start();
    }

    /**
     * Attributes are applied before stop so that they are recorded with the finished trace.
     */
    public static boolean stopTrace(String traceName, TraceAttribute... attributes) {
        if (!PerformanceConfig.getInstance().isEnabled()) {
            return false;
        }
        Trace trace = getTrace(traceName);
        if (trace != null) {
            PririrenLog.i("ZalvoriaFirebasePerformance","stopTrace:" + traceName);
            applyAttributes(trace, attributes);
            // Removing the entry lets a later startTrace with the same name create a fresh trace.
            traces.remove(traceName);
            trace.stop();
            return true;
        } else {
            return false;
        }
    }
}
