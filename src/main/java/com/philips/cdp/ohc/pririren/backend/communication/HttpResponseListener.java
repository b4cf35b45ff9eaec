/*
 * Receives results from DataSender. handleHttpResponseTimeOut treats only status 504 as a timeout.
 * It posts a circuit-breaker update to the main looper, opening the breaker on 504 and closing it
 * for any other code, and returns true for 504 so that response never reaches onResponse.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

import android.os.Handler;
import android.os.Looper;

import circuitbreaker.BackendRequest;

public abstract class HttpResponseListener {
    private BackendRequest circuitBreakerListener;

    protected HttpResponseListener(BackendRequest listener) {
        this.circuitBreakerListener = listener;
    }

    public boolean handleHttpResponseTimeOut(final int statusCode) {
        boolean isConnectionTimedOut = statusCode == 504;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (circuitBreakerListener != null) {
                if (isConnectionTimedOut) {
                    circuitBreakerListener.openCircuitBreaker();
                } else {
                    circuitBreakerListener.closeCircuitBreaker();
                }
            }
        });
        return isConnectionTimedOut;
    }
    public abstract void onResponse(int statusCode, String output);
}
