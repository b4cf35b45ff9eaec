/*
 * Abstract HTTP response listener that turns a status code into a circuit-breaker signal. A 504
 * Gateway Timeout opens the circuit, and any other status closes it.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

import android.os.Handler;
import android.os.Looper;

import com.philips.cdp.ohc.pririren.backend.communication.circuitbreaker.CircuitBreakerListener;

import java.net.HttpURLConnection;

public abstract class HttpClientResponseListener extends HttpResponseListener {

    private CircuitBreakerListener circuitBreakerListener;

    protected HttpClientResponseListener(CircuitBreakerListener circuitBreakerListener) {
        super(null);
        this.circuitBreakerListener = circuitBreakerListener;
    }

    public abstract void onResponse(int statusCode, String response);

    /**
     * Returns whether the status is 504 at once (for example, 504 gives true and 200 gives false).
     * The listener callback is only posted to the main looper, so it runs after this returns. A
     * null listener skips it.
     */
    public boolean handleHttpResponseTimeOut(int statusCode) {
        boolean isConnectionTimeOut = statusCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT;

        new Handler(Looper.getMainLooper()).post(() -> {
            if(circuitBreakerListener != null) {
                if(isConnectionTimeOut)
                    circuitBreakerListener.onCircuitOpen();
                else
                    circuitBreakerListener.onCircuitClose();
            }
        });

        return isConnectionTimeOut;
    }
}
