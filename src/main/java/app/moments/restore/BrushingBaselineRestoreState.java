/*
 * Baseline variant of the brushing step. It keeps the parent's response handling, but fetches
 * baseline sessions, stores them through restoreBaselineMoments and then hands over to the
 * brushings step rather than floss.
 */
package app.moments.restore;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment.BrushingMomentResponse;
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState;
import com.philips.cdp.ohc.pririren.utils.AppServices;

import app.brushing.moments.BrushingMomentRestorer;

/**
 * Restore step for the baseline brushing moments, stored as baseline sessions. The brushing step
 * follows.
 */
public class BrushingBaselineRestoreState extends BrushingsRestoreState {

    public BrushingBaselineRestoreState(Context context, DataRestoreManager dataRestoreManager) {
        super(context, dataRestoreManager);
    }

    @Override
    protected void registerSync() {
        AppServices.getBackendService(context).sendBaseline(request);
    }

    /**
     * Also reached through the inherited restore callback, which calls this override once the
     * baseline is stored. The state is switched before the check so that the manager runs the
     * brushing step next.
     */
    @Override
    public void checkNextMomentType() {
        dataRestoreManager.updateRestoreState(dataRestoreManager.getBrushingsState());
        dataRestoreManager.checkForExistingMoment();
    }

    @Override
    public RestoreState getRestoreState() {
        return RestoreState.RESTORE_STATE_BRUSHING_BASELINE;
    }

    @Override
    protected void restore(BrushingMomentRestorer restorer, BrushingMomentResponse momentResponse) {
        restorer.restoreBaselineMoments(momentResponse);
    }
}
