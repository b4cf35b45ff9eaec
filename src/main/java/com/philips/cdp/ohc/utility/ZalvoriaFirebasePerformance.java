/*
 * Times named operations with Firebase Performance and keeps each running trace in one shared map
 * keyed by its name. startTrace creates the trace, attaches its first attributes and starts it.
 * addAttribute and putMatric then act on the trace held under that name, and stopTrace adds final
 * attributes, frees the name and stops the trace. Calls for a name only take effect between its
 * startTrace and stopTrace; outside that window they return false. initFirebasePerformanceEnabled
 * sets the collection flag from the stored consent, and every other public method checks that flag
 * first.
 */
package com.philips.cdp.ohc.utility;

import android.content.Context;

import com.google.firebase.perf.metrics.Trace;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.perf.FirebasePerformance;

/**
 * Static helpers for named Firebase Performance traces, with at most one running trace per name.
 * Each public method does nothing, or returns false, while FirebasePerformance.getInstance().isPerformanceCollectionEnabled() is false.
 */
public class ZalvoriaFirebasePerformance {

    public static final String TAG = "ZalvoriaFirebasePerformance";

    public static final String TRACE_DATA_RESTORE = "data_restore";
    public static final String TRACE_PIM_MIGRATION = "pim_migrate";
    public static final String TRACE_APP_INIT_TIME = "app_init";
    public static final String TRACE_CONTENTFUL_SYNC = "sync_contentful";
    public static final String TRACE_ALL_MOMENT_SYNC = "all_moment_sync";
    public static final String TRACE_HANDLE_CONNECTION = "handle_connection";

    public static final String TRACE_DB_INSERT = "db_insert";
    public static final String TRACE_DB_BULK_INSERT = "db_bulk_insert";
    public static final String TRACE_DB_UPDATE = "db_update";
    public static final String TRACE_DB_QUERY = "db_query";
    public static final String TRACE_DB_DELETE = "db_delete";

    public static final String TRACE_LIB_UR_INIT = "lib_user_reg_init";
    public static final String TRACE_LIB_HSDP_INIT = "lib_hsdp_init";
    public static final String TRACE_LIB_CONSENT_MGR_INIT = "lib_consent_mgr_init";
    public static final String TRACE_LIB_DEEPLINK_DETAILS_INIT = "lib_deeplink_detail_init";
    public static final String TRACE_GET_HOME_COUNTRY_FROM_SD = "get_home_country_from_service_discovery";
    public static final String TRACE_UNSYNC_MOMENT_SYNC_TIME_AFTER_BRUSHING_FINIHED = "unsync_moment_sync_time_after_brushing_finihed";

    /**
     * Shared by every method here. A name stays in the map from startTrace until stopTrace, and
     * ConcurrentHashMap keeps putIfAbsent and remove atomic when threads race on the same name.
     */
    private static final Map<String, Trace> traces = new ConcurrentHashMap<>();

    private ZalvoriaFirebasePerformance() {
    }

    public static void initFirebasePerformanceEnabled(Context context) {

        // The stored consent value is passed straight through as the flag for setPerformanceCollectionEnabled.
        Boolean fCom = SharedPreferencesHelper.getInstance(context).consentPreference.getFirebaseConsent();
        // Disabling collection makes every later start, stop, attribute or metric call return
        // early, including for traces still held in the map.
        if (fCom) {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
            PririrenLog.i(TAG, "initFirebasePerformanceEnabled: true");
        } else {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false);
            PririrenLog.i(TAG, "initFirebasePerformanceEnabled: false");
        }
    }

    /**
     * Returns null when collection is off or when the name is already taken, and startTrace treats
     * both cases as nothing to start.
     */
    private static Trace newTrace(String name) {
        if (!FirebasePerformance.getInstance().isPerformanceCollectionEnabled()) {
            return null;
        }

        Trace trace = FirebasePerformance.getInstance().newTrace(name);
        // A trace is only put when no trace is held under that name, so a running trace is never
        // overwritten. If another one is already held, null is returned.
        if (traces.putIfAbsent(name, trace) != null) {
            return null;
        }
        return trace;
    }

    /**
     * Yields null when no trace of that name is running, which the public methods read as not
     * started.
     */
    private static Trace getTrace( String name) {
        return traces.get( name);
    }

    /**
     * add attribute on started trace
     *
     * @return true: if success added.
     */
    public static boolean addAttribute( String traceName, KeyValue keyValue) {
        if (!FirebasePerformance.getInstance().isPerformanceCollectionEnabled()) {
            return false;
        }

        boolean ret = false;
        Trace trace = getTrace(traceName);
        if (trace != null) {
            // With a single pair, a count of 1 means the pair was accepted. A null pair, key or
            // value gives 0, so the call returns false even though the trace exists.
            ret = 1 == addAttributes(trace, keyValue);
        }

        return ret;
    }

    /**
     * add attributes on specify trace
     */
    private static int addAttributes(Trace trace, KeyValue... keyValues) {
        int k = 0;
        if (keyValues != null && keyValues.length > 0) {
            for (KeyValue keyValue : keyValues) {
                // Entries with a null key or value are skipped rather than failing the batch. For
                // example, three pairs where one value is null put two attributes and return 2.
                if (keyValue != null && keyValue.getKey() != null && keyValue.getValue() != null) {
                    trace.putAttribute(keyValue.getKey(), keyValue.getValue());
                    PririrenLog.i(TAG, "attribute added:" + keyValue.getKey() + ":" + keyValue.getValue());
                    k++;
                }
            }
        }
        return k;
    }

    /**
     * add trace metric.
     *
     * @return true: if success.
     */
    public static boolean putMatric( String traceName, String metricName, long value) {
        if (!FirebasePerformance.getInstance().isPerformanceCollectionEnabled()) {
            return false;
        }

        Trace trace = getTrace(traceName);
        // A metric can only be set on a trace that was started and not yet stopped; otherwise the
        // value is dropped and false is returned.
        if (trace != null) {
            trace.putMetric(metricName, value);
            return true;
        }

        return false;
    }

    /**
     * start trace with specify name.
     *
     * @param name       performance name.
     * @param keyValues  attributes
     */
    public static void startTrace( String name, KeyValue... keyValues) {
        if (!FirebasePerformance.getInstance().isPerformanceCollectionEnabled()) {
            return;
        }

        Trace trace = getTrace(name);
        // A second start for a running name is ignored. The first trace keeps its start time, and
        // the attributes passed to this call are discarded.
        if (trace != null) {
            PririrenLog.i(TAG, "startTrace: " + name + " already started");
            return;
        }

        trace = newTrace(name);
        // Another thread may have registered the same name between the check above and newTrace,
        // and then this call leaves that trace alone.
        if (trace == null) return;

        PririrenLog.i(TAG, "startTrace:" + name);
        // Attributes are attached before start so they belong to the trace from its first moment.
        addAttributes(trace, keyValues);

        trace.start();
    }

    /**
     * stop trace with specify name.
     *
     * @param name      performance name.
     * @param keyValues attributes
     * @return true: if trace exists, otherwise false.
     */
    public static boolean stopTrace( String name, KeyValue... keyValues) {
        if (!FirebasePerformance.getInstance().isPerformanceCollectionEnabled()) {
            return false;
        }

        Trace trace = getTrace(name);
        if (trace != null) {
            PririrenLog.i(TAG, "stopTrace:" + name);
            addAttributes(trace, keyValues);
            // The name is removed before stopping, so a new startTrace with this name can begin at
            // once, and a repeated stopTrace returns false.
            traces.remove(name);
            trace.stop();
            return true;
        }

        return false;
    }

    /**
     * Constant attribute keys and values, plus ready-made pairs for the start, stop and
     * addAttribute calls. The private constructor means the class is used only through its static
     * fields.
     */
    public static class Attributes {

        public static final String KEY_CONNECTION_STATUS = "connection_status";
        public static final String VALUE_CONNECTED = "connected";
        public static final String VALUE_FAILED = "failed";

        public static final KeyValue ATTR_CONNECTION_STATUS_CONNECTED = new KeyValue(KEY_CONNECTION_STATUS, VALUE_CONNECTED);
        public static final KeyValue ATTR_CONNECTION_STATUS_FAILED = new KeyValue(KEY_CONNECTION_STATUS, VALUE_FAILED);

        public static final String KEY_DATA_RESTORE_STATUS = "data_restore_status";
        public static final String VALUE_SUCCESS = "success";

        public static final KeyValue ATTR_DATA_RESTORE_STATUS_SUCCESS = new KeyValue(KEY_DATA_RESTORE_STATUS, VALUE_SUCCESS);
        /**
         * Reuses VALUE_FAILED from the connection status, so both keys record a failure with the
         * same string.
         */
        public static final KeyValue ATTR_DATA_RESTORE_STATUS_FAILED = new KeyValue(KEY_DATA_RESTORE_STATUS, VALUE_FAILED);

        private Attributes() {
            PririrenLog.i("Attributes", "Attributes");
        }

        public static final String KEY_FIRMWARE_VERSION = "firmware_version";
        public static final String KEY_MODEL_NUMBER = "model_number";

        /**
         * These keys have no prepared pairs; callers build a KeyValue with their own value.
         */
        public static final String KEY_RECORDS = "records";
        public static final String KEY_STATUS = "status";
        public static final String KEY_BRUSHING_MOMENTS = "brushing_moments";
        public static final String KEY_INSURANCE_MOMENTS = "insurance_moments";
        public static final String KEY_ELVIVIK_MOMENTS = "elvivik_moments";
    }
}
