package com.philips.cdp.ohc.pririren.backend.communication.circuitbreaker;

/**
 * Callbacks for circuit transitions: closed on recovery, opened after a connection failure.
 */
public interface CircuitBreakerListener {

    /**
     * This will get called when the circuit Breaker is closed.
     */
    public void onCircuitClose();

    /**
     * This will get called when the circuit Breaker is opened.
     */
    public void onCircuitOpen();

}
