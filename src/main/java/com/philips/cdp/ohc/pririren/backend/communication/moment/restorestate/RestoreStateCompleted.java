package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;

/**
 * Final restore state. It has no response class, and checking for moments only reports completion
 * to the manager.
 */
public class RestoreStateCompleted extends RestoreStates {
    public RestoreStateCompleted(Context context, DataRestoreManager dataRestore) {
        super(context, dataRestore, null);
    }

    @Override
    public void checkForMoments() {
        dataRestoreManager.onUserMomentRestoreCompleted();
    }

    @Override
    public void restoreMoments() {

    }

    /**
     * Left empty because no state follows this one.
     */
    @Override
    public void checkForNextMomentType() {
    }

    @Override
    public RestoreState getRestoreState() {
        return RestoreState.RESTORE_STATE_COMPLETED;
    }

}
