package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushheadmoment.ElviVikMomentResponse;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushheadmoment.ElviVikMomentRestorer;
import com.philips.cdp.ohc.pririren.utils.AppServices;

/**
 * Restore step for brush head moments. When it finishes, the restore chain moves on to the insight
 * generic state.
 */
public class RestoreStateElviVik extends RestoreStates {

    /**
     * Called by the restorer once it has finished, so the chain advances only after the brush head
     * moments are stored.
     */
    private ElviVikMomentRestorer.ElviVikMomentRestoreListener elviVikMomentRestoreListener = () -> checkForNextMomentType();

    public RestoreStateElviVik(Context context, DataRestoreManager dataRestore) {
        super(context, dataRestore, ElviVikMomentResponse.class);
    }

    @Override
    public void checkForMoments() {
        AppServices.getBackendService(context).getElviVikMoment(httpClientDateRestoreResponseListener);
    }

    @Override
    public void checkForNextMomentType() {
        dataRestoreManager.updateRestoreState(dataRestoreManager.getRestoreStateInsightGeneric());
        dataRestoreManager.checkForExistingMoment();
    }

    /**
     * Left empty because restoring is done in onMomentFound through ElviVikMomentRestorer.
     */
    @Override
    public void restoreMoments() {

    }

    @Override
    public RestoreState getRestoreState() {
        return RestoreState.RESTORE_STATE_BRUSH_HEAD;
    }

    @Override
    protected void onMomentFound(Object response) {
        final ElviVikMomentResponse momentResponse = (ElviVikMomentResponse) response;
        // A null or empty moments array is handled the same way as finding no moment.
        if (momentResponse.getMoments() != null && momentResponse.getMoments().length > 0) {
            // The restorer gets the application context rather than the context given to this
            // state.
            ElviVikMomentRestorer elviVikMomentRestorer = new ElviVikMomentRestorer(context.getApplicationContext(), elviVikMomentRestoreListener);
            elviVikMomentRestorer.restoreElviVikMoments(momentResponse);
        } else {
            onMomentNotFound();
        }
    }

}
