/*
 * Base for one step of the moment restore. A subclass starts its fetch in registerSync and passes
 * the shared listener. That listener parses a 200 body into the step's response class and hands it
 * through onResponse to handleResponse. An empty body, or a code that is neither an error nor -1,
 * counts as no moments: it runs onEmptyResponse, notifyRestore, then checkNextMomentType. The base
 * restoreData does nothing, so a subclass overrides checkNextMomentType to move the manager on.
 * Failures go to the manager as a network error or a failed restore.
 */
package app.moments.restore;

import android.content.Context;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public abstract class BaseRestoreTask {

    private static final String TAG = "BaseRestoreTask";
    protected Context context;
    protected DataRestoreManager dataRestoreManager;
    private Class<?> jsonClassName;
    /**
     * The listener every fetch of this step answers to. A 504 opens the manager's circuit breaker,
     * any other code closes it.
     */
    protected HttpResponseListener request;

    protected BaseRestoreTask(Context context, DataRestoreManager dataRestoreManager, Class momentResponse) {
        this.context = context;
        this.dataRestoreManager = dataRestoreManager;
        jsonClassName = momentResponse;
        request = new HttpResponseListener(dataRestoreManager) {
            @Override
            public void onResponse(int httpResponseCode, String responseString) {

                if (httpResponseCode == 200) {

                    if (responseString.length() > 0) {

                        Object response;
                        try {
                            Gson gson = new Gson();
                            // A body Gson cannot parse is passed on with code 200, which
                            // handleErrorResponse reports as a network error.
                            response = gson.fromJson(responseString, jsonClassName);
                        } catch (Exception e) {
                            handleErrorResponse(httpResponseCode);
                            return;
                        }
                        try {
                            // A runtime failure while handling the parsed moments ends the whole
                            // restore instead of escaping into the HTTP layer.
                            BaseRestoreTask.this.onResponse(response);
                        } catch (RuntimeException e) {
                            PririrenLog.d(TAG, "restore step failed : " + e);
                            dataRestoreManager.onRestoreFailed();
                        }
                    } else {
                        onEmptyResponse();
                    }
                } else {
                    handleErrorResponse(httpResponseCode);
                }
            }

            private void handleErrorResponse(int httpResponseCode) {
                // -1 and an unparsable 200 count as network errors, and 400 and above fail the
                // restore. Any other code, for example 204 or 302, is treated as no moments and
                // moves on to the next step.
                if (httpResponseCode == -1 || httpResponseCode == 200) {
                    dataRestoreManager.onNetworkError();
                } else if (httpResponseCode >= 400) {
                    dataRestoreManager.onRestoreFailed();
                } else {
                    onEmptyResponse();
                }
            }
        };
    }

    /**
     * Called by the manager for the current step: fetches this step's moments.
     */
    public void checkForExistingMoment() {
        registerSync();
    }

    protected abstract void registerSync();

    protected void onResponse(Object response) {
        PririrenLog.d(TAG, "onMomentFound : " + response);
        handleResponse(response);
    }

    protected void handleResponse(Object response) {
    }

    protected void onEmptyResponse() {
        notifyRestore();
    }

    protected void notifyRestore() {
        checkNextMomentType();
    }

    /**
     * Moves the manager on to the step after this one and checks it.
     */
    public void checkNextMomentType() {
        restoreData();
    }

    public void restoreData() {
    }

    public void processNextMoment() {
    }

    public abstract RestoreState getRestoreState();

    public void ignoreMomentRestore() {
        PririrenLog.d(TAG, "ignoreMomentRestore");
    }

    public void restoreMoments() {
    }

    public void onRelease() {
    }
}
