package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment.BrushingMomentResponse;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment.BrushingMomentRestorer;
import com.philips.cdp.ohc.pririren.utils.AppServices;

/**
 * Restore step for brushing moments. When it finishes, the restore chain moves on to the floss
 * state.
 */
public class RestoreStateBrushings extends RestoreStates {
    /**
     * Called by the restorer once it has finished, so the chain advances only after the brushing
     * moments are stored.
     */
    private BrushingMomentRestorer.BrushingMomentRestoreListener brushingMomentsRestoredListener = () -> checkForNextMomentType();

    public RestoreStateBrushings(Context context, DataRestoreManager dataRestoreManager) {
        super(context, dataRestoreManager, BrushingMomentResponse.class);
    }

    @Override
    public void checkForMoments() {
        AppServices.getBackendService(context).getBrushMoment(httpClientDateRestoreResponseListener);
    }

    @Override
    public void checkForNextMomentType() {
        dataRestoreManager.updateRestoreState(dataRestoreManager.getRestoreStateFloss());
        dataRestoreManager.checkForExistingMoment();
    }

    /**
     * Left empty because restoring is done in onMomentFound through BrushingMomentRestorer.
     */
    @Override
    public void restoreMoments() {

    }

    @Override
    public RestoreState getRestoreState() {
        return RestoreState.RESTORE_STATE_BRUSHINGS;
    }

    @Override
    protected void onMomentFound(Object response) {
        final BrushingMomentResponse momentResponse = (BrushingMomentResponse) response;
        // A null or empty moments array is handled the same way as finding no moment.
        if (momentResponse.getMoments() != null && momentResponse.getMoments().length > 0) {
            BrushingMomentRestorer brushingMomentRestorer = new BrushingMomentRestorer(context.getApplicationContext(), brushingMomentsRestoredListener);
            brushingMomentRestorer.restoreBrushingMoments(momentResponse);
        } else {
            onMomentNotFound();
        }
    }

}
