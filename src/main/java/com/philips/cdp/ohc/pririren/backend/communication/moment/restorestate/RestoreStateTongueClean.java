/*
 * Handles the tongue-clean step of the restore chain. checkForMoments asks the backend for
 * tongue-clean moments through the listener inherited from RestoreStateOHC. checkForNextMomentType
 * switches the manager to the insurance state and starts a new check. The container helper is the
 * task handler's tongue-clean helper.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper;

public class RestoreStateTongueClean extends RestoreStateOHC {
    public RestoreStateTongueClean(Context context, DataRestoreManager dataRestoreManager) {
        super(context, dataRestoreManager);
    }

    @Override
    public void checkForMoments() {
        AppServices.getBackendService(context).getTongueCleanMoment(httpClientDateRestoreResponseListener);
    }

    @Override
    public void checkForNextMomentType() {
        // The state is changed first so that the following check runs as the insurance step.
        dataRestoreManager.updateRestoreState(dataRestoreManager.getRestoreStateInsurance());
        dataRestoreManager.checkForExistingMoment();
    }

    @Override
    public RestoreState getRestoreState() {
        return RestoreState.RESTORE_STATE_TONGUE_CLEAN;
    }

    @Override
    public MomentContainerHelper getMomentContainerHelper() {
        return AppServices.getTaskHandler(context).getTongueCleanMomentContainerHelper();
    }
}
