package app.moments.restore;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper;

/**
 * Restores rinse moments into the rinse moment store.
 */
public class RinseMomentRestorer extends AbstractMomentRestorer {

    public RinseMomentRestorer(Context context, DataRestoreManager dataRestoreManager) {
        super(context, dataRestoreManager);
    }

    @Override
    public void unregisterCallback() {
        // Uses the rinse-specific backend callback registration.
        AppServices.getBackendClient(context).unregisterRinseCallback(callback);
    }

    @Override
    public void checkNextMomentType() {
        // Rinse restoring is followed by insurance restoring.
        dataRestoreManager.setState(dataRestoreManager.getInsuranceState());
        dataRestoreManager.checkForExistingMoment();
    }

    @Override
    public RestoreState getRestoreState() {
        return RestoreState.RESTORE_STATE_RINSE;
    }

    @Override
    public MomentContainerHelper getMomentContainerHelper() {
        return AppServices.getDataModelManager(context).getRinseMomentContainerHelper();
    }
}
