/*
 * Deletes a list of moments one at a time through the backend service and tells a listener when
 * the run ends. deleteMoments resets the index and starts the chain. Each response listener,
 * whatever its status code, calls deleteNextMoment, which sends the next request or reports
 * completion once the index passes the list end. The helper is also the circuit breaker listener
 * given to every response listener, and an open circuit reports completion straight away.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.circuitbreaker.CircuitBreakerListener;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.List;

public class UserSettingsDeleteHelper implements CircuitBreakerListener {

    private Context context;
    private List<Moments> momentsToBeDeleted;
    /**
     * Index of the next moment to delete. It is advanced as each request is sent, so it always
     * equals the number of deletions already requested.
     */
    private int currentItem;
    private MomentsDeleteListener momentsDeleteListener;

    public UserSettingsDeleteHelper(Context context, List<Moments> momentsToBeDeleted, MomentsDeleteListener momentsDeleteListener) {
        this.context = context;
        this.momentsToBeDeleted = momentsToBeDeleted;
        this.momentsDeleteListener = momentsDeleteListener;
        currentItem = 0;
    }

    private void deleteMoment(Moments moment) {
        AppServices.getBackendService(context).deleteMoment(getDeleteMomentResponseListener(moment), moment.getGuid());
        PririrenLog.d("Backend", "Deleting UserSettingsMoment for guid:" + moment.getGuid());
    }

    private void deleteNextMoment() {
        // Example: with three moments, requests go out at indexes 0, 1 and 2. The fourth call
        // finds size 3 not greater than 3 and reports completion.
        if (momentsToBeDeleted.size() > currentItem) {
            deleteMoment(momentsToBeDeleted.get(currentItem++));
        } else {
            updateDeletionCompleted();
        }
    }

    private HttpClientResponseListener getDeleteMomentResponseListener(final Moments moment) {
        return new HttpClientResponseListener(this) {
            @Override
            public void onResponse(int statusCode, String errorResponse) {
                // Any status other than 204 is only logged. The chain still moves on, so a failed
                // deletion is not retried.
                if (statusCode != 204) {
                    PririrenLog.d("Backend", "UserSettingsMoment deletion failed for guid:" + moment.getGuid());
                }

                deleteNextMoment();
            }
        };
    }

    private void updateDeletionCompleted() {
        if (null != momentsDeleteListener) {
            momentsDeleteListener.onMomentsDeleteCompleted();
        }
    }

    public void deleteMoments() {

        // A null or empty list completes at once, which also keeps deleteNextMoment from reading a
        // null list.
        if (null != momentsToBeDeleted && !momentsToBeDeleted.isEmpty()) {
            currentItem = 0;
            deleteNextMoment();
        } else {
            updateDeletionCompleted();
        }
    }

    @Override
    public void onCircuitClose() {
        AppServices.getBackendService(context).getCircuitBreaker().closeCircuitBreaker();
    }

    @Override
    public void onCircuitOpen() {
        PririrenLog.d("CircuitBreakManager", "User settings delete helper openCircuitBreaker");
        AppServices.getBackendService(context).getCircuitBreaker().openCircuitBreaker();
        updateDeletionCompleted();
    }

    public interface MomentsDeleteListener {
        void onMomentsDeleteCompleted();
    }
}
