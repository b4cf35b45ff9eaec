/*
 * Deletes a list of user-settings moments strictly one after another: each request's response
 * listener starts the next deletion. The callback fires once the list is done or empty, or when
 * the circuit breaker opens. A non-204 response is only logged and does not stop the chain, so the
 * callback does not show whether each deletion worked.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment;

import android.content.Context;

import circuitbreaker.BackendRequest;

import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.List;

public class UserSettingsMomentDeleteHelper implements BackendRequest {

    private List<Moments> moments;
    private DeleteCallback callback;
    /**
     * Position of the next moment to delete; it is advanced before that moment's request is sent.
     */
    private int index;
    private Context context;

    public UserSettingsMomentDeleteHelper(final Context context, final List<Moments> userSettingsMoments,
                                          final DeleteCallback callback) {
        this.context = context;
        this.moments = userSettingsMoments;
        this.callback = callback;
        index = 0;
    }

    /**
     * A null or empty list completes straight away. Resetting index lets the same helper be
     * started again from the first moment.
     */
    public void start() {
        if (moments == null || moments.isEmpty()) {
            notifyCallback();
            return;
        }

        index = 0;
        deleteNextMoment();
    }

    private void deleteMoment(final Moments moment) {
        HttpResponseListener httpResponseListener = createDeleteResponseListener(moment);
        // Sent through the backend service's sendMomentByName with the moment's guid; the result
        // arrives later through the listener.
        AppServices.getBackendService(context).sendMomentByName(httpResponseListener, moment.getGuid());

        PririrenLog.d("Backend", "Deleting UserSettingsMoment for guid:" + moment.getGuid());
    }

    /**
     * Uses a post-increment. With two moments, calls send index 0 and then 1; the third call finds
     * size 2 not greater than index 2 and notifies the callback.
     */
    private void deleteNextMoment() {
        if (moments.size() > index) {
            Moments moment = moments.get(index++);
            deleteMoment(moment);
        } else {
            notifyCallback();
        }
    }

    private HttpResponseListener createDeleteResponseListener(final Moments moment) {
        // The helper itself is handed to the listener as its BackendRequest, which ties this
        // request to the circuit breaker methods below.
        return new HttpResponseListener(this) {

            @Override
            public void onResponse(final int responseCode, final String body) {
                // 204 No Content signals a successful deletion
                if (responseCode != 204) {
                    PririrenLog.d("Backend", "UserSettingsMoment deletion failed for guid:"
                            + moment.getGuid());
                }

                // Called whatever the response code, so a failed deletion still moves on to the
                // next moment.
                deleteNextMoment();
            }
        };
    }

    private void notifyCallback() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Opens the backend's breaker and notifies the callback without advancing index, so any
     * remaining moments are left undeleted.
     */
    @Override
    public void openCircuitBreaker() {
        PririrenLog.d("CircuitBreakManager", "User settings delete helper openCircuitBreaker");
        AppServices.getBackendService(context).getCircuitBreaker().openCircuitBreaker();
        notifyCallback();
    }

    @Override
    public void closeCircuitBreaker() {
        AppServices.getBackendService(context).getCircuitBreaker().closeCircuitBreaker();
    }

    public interface DeleteCallback {
        void onComplete();
    }
}
