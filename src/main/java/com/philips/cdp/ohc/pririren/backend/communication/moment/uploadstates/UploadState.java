/*
 * Base for the upload states: it stores the context and the DataUploadManager that each state
 * reports to, and forwards circuit-breaker open and close requests to that manager. It also routes
 * guid extraction, moment re-reads and debug toasts through MomentUtil's companion. Subclasses
 * implement startSync and onComplete.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil;

import circuitbreaker.BackendRequest;

import io.reactivex.Observable;

public abstract  class UploadState implements BackendRequest {
    Context context;
    DataUploadManager stateListener;

    protected UploadState(Context context, DataUploadManager stateListener) {
        this.context=context;
        this.stateListener = stateListener;
    }

    @Override
    public void openCircuitBreaker() {
        stateListener.openCircuitBreaker();
    }

    @Override
    public void closeCircuitBreaker() {
        stateListener.closeCircuitBreaker();
    }

    /**
     * Begins the state's asynchronous work; the subclasses shown signal the end through
     * onComplete.
     */
    public abstract void startSync();

    public abstract void onComplete();


    /**
     * Returns the guid taken from a create reply body; callers treat null as a failed create.
     */
    String extractGuid(String extractGUID) {
        return MomentUtil.Companion.getGuid(extractGUID);
    }

    /**
     * Re-reads a moment by guid; ElviVikUploadState parses the emitted text as the server's
     * version.
     */
    Observable<String> sendMoment(Context context, DataUploadManager stateListener, String guid) {
        return MomentUtil.Companion.uploadMoment(context, stateListener, guid);
    }

    public void logError(String errorMessage) {
        MomentUtil.Companion.showDebugToast(errorMessage);
    }

}
