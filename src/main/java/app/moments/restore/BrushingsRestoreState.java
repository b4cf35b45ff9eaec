/*
 * Brushing step of the moment restore. registerSync fetches brushings with the shared listener.
 * handleResponse gives a non-empty moment array to a BrushingMomentRestorer, and a null or empty
 * array goes straight on. Both paths end in checkNextMomentType, which makes the floss state
 * current and has the manager check it.
 */
package app.moments.restore;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment.BrushingMomentResponse;
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState;
import com.philips.cdp.ohc.pririren.utils.AppServices;

import app.brushing.moments.BrushingMomentRestorer;

public class BrushingsRestoreState extends BaseRestoreTask {
    /**
     * The restorer runs this when it finishes, so the floss step starts only after the brushings
     * are restored.
     */
    private BrushingMomentRestorer.RestoreCallback brushingMomentsRestoredListener = () -> checkNextMomentType();

    public BrushingsRestoreState(Context context, DataRestoreManager dataRestoreManager) {
        super(context, dataRestoreManager, BrushingMomentResponse.class);
    }

    @Override
    protected void registerSync() {
        AppServices.getBackendService(context).sendBrushing(request);
    }

    @Override
    public void checkNextMomentType() {
        // The state is switched before the check, so the manager's checkForExistingMoment applies
        // to the floss step, not this one.
        dataRestoreManager.updateRestoreState(dataRestoreManager.getFlossState());
        dataRestoreManager.checkForExistingMoment();
    }

    @Override
    public RestoreState getRestoreState() {
        return RestoreState.RESTORE_STATE_BRUSHINGS;
    }

    @Override
    protected void handleResponse(Object response) {
        final BrushingMomentResponse momentResponse = (BrushingMomentResponse) response;
        if (momentResponse.getMoments() != null && momentResponse.getMoments().length > 0) {
            restore(new BrushingMomentRestorer(context.getApplicationContext(), brushingMomentsRestoredListener), momentResponse);
        } else {
            onEmptyResponse();
        }
    }

    protected void restore(BrushingMomentRestorer restorer, BrushingMomentResponse momentResponse) {
        restorer.restoreMoments(momentResponse);
    }

}
