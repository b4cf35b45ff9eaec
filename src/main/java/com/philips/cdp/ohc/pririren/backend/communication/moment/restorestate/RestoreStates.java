package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate;

import android.content.Context;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.circuitbreaker.CircuitBreakerListener;
import com.philips.cdp.ohc.utility.log.PririrenLog;

/**
 * Base class for one restore step per moment type. It fetches that type from the server, parses
 * the body into the class given at construction, and reports found, not found or failure.
 */
public abstract class RestoreStates implements CircuitBreakerListener {

    private static final String TAG = "RestoreStates";
    protected Context context;
    protected DataRestoreManager dataRestoreManager;
    private Class<?> jsonClassName;
    protected HttpClientResponseListener httpClientDateRestoreResponseListener = new HttpClientResponseListener(this) {
        @Override
        public void onResponse(int httpResponseCode, String responseString) {

            if (httpResponseCode == 200) {

                // A 200 response with an empty body counts as no moments.
                if (responseString.length() > 0) {

                    try {
                        Gson gson = new Gson();
                        Object response;
                        response = gson.fromJson(responseString, jsonClassName);
                        onMomentFound(response);
                    } catch (Exception e) {
                        // A parse failure is passed on as 200, which handleErrorResponse treats as
                        // a network error.
                        handleErrorResponse(httpResponseCode);
                    }
                } else {
                    onMomentNotFound();
                }
            } else {
                handleErrorResponse(httpResponseCode);
            }
        }

        private void handleErrorResponse(int httpResponseCode) {
            // Codes -1 and 200 (a body that failed to parse) count as network errors, and 400 and
            // above as a restore failure. Any other code, such as 204 or a redirect, means no
            // moments.
            if (httpResponseCode == -1 || httpResponseCode == 200) {
                dataRestoreManager.onNetworkError();
            } else if (httpResponseCode >= 400) {
                dataRestoreManager.onMomentRestoreFailed();
            } else {
                onMomentNotFound();
            }
        }
    };

    protected RestoreStates(Context context, DataRestoreManager dataRestoreManager, Class momentResponse) {
        this.context = context;
        this.dataRestoreManager = dataRestoreManager;
        jsonClassName = momentResponse;
    }

    protected void onMomentFound(Object response) {
        PririrenLog.d(TAG, "onMomentFound : " + response);
    }

    protected void onMomentNotFound() {
        // By default a missing moment type is skipped and the next type is checked.
        checkForNextMomentType();
    }

    @Override
    public void onCircuitClose() {
        dataRestoreManager.onCircuitClose();
    }

    @Override
    public void onCircuitOpen() {
        dataRestoreManager.onCircuitOpen();
    }

    public abstract void checkForMoments();

    public abstract void checkForNextMomentType();

    public abstract RestoreState getRestoreState();

    public void ignoreMomentRestore() {
        PririrenLog.d(TAG, "ignoreMomentRestore");
    }

    public abstract void restoreMoments();
}
