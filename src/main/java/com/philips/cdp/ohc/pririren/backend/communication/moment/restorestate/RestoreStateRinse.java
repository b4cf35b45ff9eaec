/*
 * Handles the rinse step of the restore chain. checkForMoments asks the backend for rinse moments
 * and passes the listener inherited from RestoreStateOHC. checkForNextMomentType hands the manager
 * on to the tongue-clean state and starts a new check. The container helper returned here is the
 * task handler's rinse helper.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper;

public class RestoreStateRinse extends RestoreStateOHC {
    public RestoreStateRinse(Context context, DataRestoreManager dataRestoreManager) {
        super(context, dataRestoreManager);
    }

    @Override
    public void checkForMoments() {
        AppServices.getBackendService(context).getRinseMoment(httpClientDateRestoreResponseListener);
    }

    @Override
    public void checkForNextMomentType() {
        // Setting the state before checkForExistingMoment makes the new check run for tongue-clean
        // moments and not for rinse again.
        dataRestoreManager.updateRestoreState(dataRestoreManager.getRestoreStateTongueClean());
        dataRestoreManager.checkForExistingMoment();
    }

    @Override
    public RestoreState getRestoreState() {
        return RestoreState.RESTORE_STATE_RINSE;
    }

    @Override
    public MomentContainerHelper getMomentContainerHelper() {
        return AppServices.getTaskHandler(context).getRinseMomentContainerHelper();
    }
}
