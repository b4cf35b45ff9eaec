/*
 * Closed breaker state: entering it resets the stored trip time to zero and the retry index to -1,
 * which CircuitBreakManager reads as having no active trip window.
 */
package com.philips.cdp.ohc.pririren.backend.communication.circuitbreaker;

import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;

public class CircuitBreakerStateClose extends CircuitBreakerState {
    CircuitBreakerStateClose(SharedPreferencesHelper sharedPreferencesHelper) {
        super(sharedPreferencesHelper);
    }

    @Override
    public void enterState() {
        sharedPreferencesHelper.syncPreference.setHttpTripTime(0L);
        sharedPreferencesHelper.syncPreference.setHttpConnectionRetryIntervalIndex(-1);
    }
}
