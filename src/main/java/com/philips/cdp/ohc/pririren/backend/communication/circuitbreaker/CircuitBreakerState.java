/*
 * Base for the circuit breaker's states; entering a state writes the persisted trip values through
 * the shared preferences helper.
 */
package com.philips.cdp.ohc.pririren.backend.communication.circuitbreaker;

import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;

public abstract class CircuitBreakerState {
    protected SharedPreferencesHelper sharedPreferencesHelper;

    CircuitBreakerState(SharedPreferencesHelper sharedPreferencesHelper) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }

    abstract public void enterState();
}
