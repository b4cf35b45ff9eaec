/*
 * Floss step of the moment restore chain. The backend service's sendFloss carries the request, and
 * the task handler's floss container helper is supplied to the AbstractMomentRestorer base.
 */
package app.moments.restore;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper;

/**
 * Floss restore step built on AbstractMomentRestorer with the floss container helper. The next
 * state is rinse.
 */
public class FlossRestoreState extends AbstractMomentRestorer {

    public FlossRestoreState(Context context, DataRestoreManager dataRestoreManager) {
        super(context, dataRestoreManager);
    }

    @Override
    public MomentContainerHelper getMomentContainerHelper() {
        // A fresh lookup through AppServices on each call, using the context held by the base.
        return AppServices.getTaskHandler(context).getFlossMomentContainerHelper();
    }

    @Override
    protected void registerSync() {
        AppServices.getBackendService(context).sendFloss(request);
    }

    @Override
    public void checkNextMomentType() {
        // The manager's state is updated first, then it is asked to check for existing moments
        // again, the same advance pattern as the other steps.
        dataRestoreManager.updateRestoreState(dataRestoreManager.getRinseState());
        dataRestoreManager.checkForExistingMoment();
    }

    @Override
    public RestoreState getRestoreState() {
        return RestoreState.RESTORE_STATE_FLOSS;
    }

}
