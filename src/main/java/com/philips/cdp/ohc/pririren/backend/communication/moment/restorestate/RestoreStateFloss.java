package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper;

/**
 * Floss restore step built on RestoreStateOHC with the floss container helper. The next state is
 * rinse.
 */
public class RestoreStateFloss extends RestoreStateOHC {

    public RestoreStateFloss(Context context, DataRestoreManager dataRestoreManager) {
        super(context, dataRestoreManager);
    }

    @Override
    public MomentContainerHelper getMomentContainerHelper() {
        return AppServices.getTaskHandler(context).getFlossMomentContainerHelper();
    }

    @Override
    public void checkForMoments() {
        AppServices.getBackendService(context).getFlossMoment(httpClientDateRestoreResponseListener);
    }

    @Override
    public void checkForNextMomentType() {
        dataRestoreManager.updateRestoreState(dataRestoreManager.getRestoreStateRinse());
        dataRestoreManager.checkForExistingMoment();
    }

    @Override
    public RestoreState getRestoreState() {
        return RestoreState.RESTORE_STATE_FLOSS;
    }

}
