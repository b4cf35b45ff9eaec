/*
 * Supplies the rinse-specific parts for AbstractMomentRestorer. These are the backend call, the
 * rinse moment storage helper and its restore state. It also sets the next step, which moves the
 * restore manager to the insurance state once all rinse moments are handled.
 */
package app.moments.restore;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper;

public class RinseMomentRestorer extends AbstractMomentRestorer {

    public RinseMomentRestorer(Context context, DataRestoreManager dataRestoreManager) {
        super(context, dataRestoreManager);
    }

    @Override
    protected void registerSync() {
        AppServices.getBackendService(context).sendRinse(request);
    }

    @Override
    public void checkNextMomentType() {
        // Sets the next state first, then triggers the manager's check for existing moments.
        dataRestoreManager.updateRestoreState(dataRestoreManager.getInsuranceState());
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
