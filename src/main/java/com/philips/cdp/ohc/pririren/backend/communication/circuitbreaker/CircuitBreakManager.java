package com.philips.cdp.ohc.pririren.backend.communication.circuitbreaker;

import android.content.Context;

import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public class CircuitBreakManager {
    protected static final String TAG = "Backend";
    protected static final int DEFAULT_TRIP_TIME = 0;
    /**
     * Retry windows in milliseconds, indexed by the stored interval index: 0 is two minutes for
     * the first trip, 1 is two hours for later trips. A stored index of -1 means closed.
     */
    protected static final int[] CHECKING_INTERVALS = { 2 * 60 * 1000, 2 * 60 * 60 * 1000 };

    private CircuitBreakerState circuitBreakerStateOpen;
    private CircuitBreakerState circuitBreakerStateClose;

    private SharedPreferencesHelper sharedPreferencesHelper;

    private CircuitBreakerState currentCircuitBreakerState;

    private CircuitBreakerUiListener circuitBreakerUiListener = null;

    /**
     * Default constructor for the class.
     * @param context A Context -- the context needed to initialize {@link SharedPreferencesHelper}
     */
    public CircuitBreakManager(Context context) {
        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);

        circuitBreakerStateClose = new CircuitBreakerStateClose(sharedPreferencesHelper);
        circuitBreakerStateOpen = new CircuitBreakerStateOpen(sharedPreferencesHelper);

        // Derived from stored trip time and index, so an open window survives a restart.
        currentCircuitBreakerState = computeCurrentCircuitBreakerState();

        PririrenLog.i(TAG, "Init Circuit Breaker Manager > state : " + currentCircuitBreakerState);
    }

    /**
     * Open only while now lies strictly inside the window. Example: a trip at 1,000,000 ms with
     * index 0 stays open until 1,120,000 ms. Afterwards it reads closed, but stored values are
     * left unchanged.
     */
    private CircuitBreakerState computeCurrentCircuitBreakerState() {
        // default to circuitBreakerStateClose
        CircuitBreakerState result = circuitBreakerStateClose;

        Long httpTripTime = sharedPreferencesHelper.syncPreference.getHttpTripTime();
        int intervalTimeIndex = sharedPreferencesHelper.syncPreference
                .getHttpConnectionRetryIntervalIndex();
        PririrenLog.i(TAG,"Compute Current Circuit State > interval Index : " + intervalTimeIndex);

        // Checking -1 first keeps the array access in range after a close.
        if (intervalTimeIndex != -1 && currentTimeBetween(httpTripTime, httpTripTime + CHECKING_INTERVALS[intervalTimeIndex])) {
            result = circuitBreakerStateOpen;
        }

        return result;
    }

    private boolean currentTimeBetween(long start, long end) {
        return System.currentTimeMillis() > start && System.currentTimeMillis() < end;
    }

    /**
     * Index 0 after entering the open state means this is the first trip.
     */
    private boolean isForegroundRetryAllowed() {
        return sharedPreferencesHelper.syncPreference.getHttpConnectionRetryIntervalIndex() == 0;
    }


    private void updateState(CircuitBreakerState circuitBreakerState) {
        currentCircuitBreakerState = circuitBreakerState;
        currentCircuitBreakerState.enterState();
        PririrenLog.i(TAG,"Update State > state : " + currentCircuitBreakerState);
    }

    /**
     * Method that signals that the connection works again.
     * This will reset the tripData parameters
     */
    public void closeCircuitBreaker() {
        PririrenLog.i(TAG,"closeCircuitBreaker -----------");

        // Skipped when both the cached state and the stored index already read closed, so the
        // stored values are not rewritten. The cached state may still be open after its window
        // expired, and the stored index may still be set after a restart.
        if (!(currentCircuitBreakerState instanceof CircuitBreakerStateClose)
                || sharedPreferencesHelper.syncPreference.getHttpConnectionRetryIntervalIndex() != -1)
            updateState(circuitBreakerStateClose);
    }

    /**
     * getter for the current circuit breaker state.
     * @return the current circuit breaker state
     */
    CircuitBreakerState getState() {
        return currentCircuitBreakerState;
    }

    /**
     * This will return the current state of the circuit breaker. Can be opened or closed, whereas
     * initial state will be "closed".
     * @return boolean Returns true if the breaker is closed.
     */
    public boolean isCircuitBreakerClosed() {
        // Recomputed from storage rather than the cached field, so an expired window reads as
        // closed even while getState() still returns the open state.
        boolean isClosed = computeCurrentCircuitBreakerState() instanceof CircuitBreakerStateClose;
        PririrenLog.i(TAG,"isCircuitBreakerClosed >>>>>>>> isClosed : " + isClosed);
        return isClosed;
    }

    /**
     * Method that gets called to check if the circuit breaker will allow us to upload data
     * or not.
     * @return boolean Returns true if sensor data upload is blocked
     */
    public boolean isUploadSensorDataBlocked() {
        // Independent of the window: set on every trip and cleared only by
        // unblockSensorDataUpload, never by closing.
        return sharedPreferencesHelper.syncPreference.getSensorDataUploadBlocked();
    }

    /**
     * Method that should be called if an issue occurs with the connection.
     * The circuit breaker will be active and will be set for 2 minutes the first time it trips
     * and for 2 hours on subsequent trips.
     */
    public void openCircuitBreaker() {
        PririrenLog.i(TAG,"openCircuitBreaker XXXXXXX");

        // Each call restarts the window from now and advances the index, so a second trip moves to
        // the two-hour window.
        updateState(circuitBreakerStateOpen);

        //Note: for UI !!!
        if (isForegroundRetryAllowed() && circuitBreakerUiListener != null)
            circuitBreakerUiListener.onTwoMinsIntervalSet(CHECKING_INTERVALS[0]);
    }

    public void setCircuitBreakerUiListener(CircuitBreakerUiListener cbListener) {
        circuitBreakerUiListener = cbListener;
    }

    /**
     * Method that unblocks upload sensor data and retains the triptime.
     */
    public void unblockSensorDataUpload() {
        sharedPreferencesHelper.syncPreference.setSensorDataUploadBlocked(false);
    }
}
