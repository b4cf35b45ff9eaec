/*
 * Open breaker state: entering it records the current time as the trip time and blocks sensor data
 * upload.
 */
package com.philips.cdp.ohc.pririren.backend.communication.circuitbreaker;

import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;

public class CircuitBreakerStateOpen extends CircuitBreakerState {
    CircuitBreakerStateOpen(SharedPreferencesHelper sharedPreferencesHelper) {
        super(sharedPreferencesHelper);
    }

    @Override
    public void enterState() {
        sharedPreferencesHelper.syncPreference.setHttpTripTime(System.currentTimeMillis());
        sharedPreferencesHelper.syncPreference.setSensorDataUploadBlocked(true);

        int intervalTimeIndex = sharedPreferencesHelper.syncPreference
                .getHttpConnectionRetryIntervalIndex();
        // The index climbs from -1 to 0 on the first trip and to 1 on the next, then stays at 1,
        // so later trips reuse the longest interval.
        if (intervalTimeIndex < CircuitBreakManager.CHECKING_INTERVALS.length - 1) {
            sharedPreferencesHelper.syncPreference
                    .setHttpConnectionRetryIntervalIndex(++intervalTimeIndex);
        }
    }
}
