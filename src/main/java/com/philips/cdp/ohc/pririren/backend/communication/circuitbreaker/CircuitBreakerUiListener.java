package com.philips.cdp.ohc.pririren.backend.communication.circuitbreaker;

public interface CircuitBreakerUiListener {
    /**
     * This will get called when the circuit Breaker is opened with the two minute retry interval.
     */
    void onTwoMinsIntervalSet(long circuitBreakerTriggeredTime);
}
