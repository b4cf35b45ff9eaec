/*
 * Restore step for ElviVik moments. registerSync sends the request through the backend service.
 * handleResponse casts the reply to ElviVikMomentResponse, the class given to the base task. A
 * non-empty moment array goes to an ElviVikMomentRestorer, whose listener advances the chain once
 * it fires; a null or empty array goes to onEmptyResponse.
 */
package app.moments.restore;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushheadmoment.ElviVikMomentResponse;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushheadmoment.ElviVikMomentRestorer;
import com.philips.cdp.ohc.pririren.utils.AppServices;

public class ElviVikRestoreState extends BaseRestoreTask {

    /**
     * Listener handed to each restorer; when it fires, the chain advances through
     * checkNextMomentType.
     */
    private ElviVikMomentRestorer.ElviVikMomentRestoreListener elviVikMomentRestoreListener = () -> checkNextMomentType();

    public ElviVikRestoreState(Context context, DataRestoreManager dataRestore) {
        super(context, dataRestore, ElviVikMomentResponse.class);
    }

    @Override
    protected void registerSync() {
        AppServices.getBackendService(context).sendElviVikMoment(request);
    }

    @Override
    public void checkNextMomentType() {
        // The manager's state is switched to the insights generic step before
        // checkForExistingMoment is called again.
        dataRestoreManager.updateRestoreState(dataRestoreManager.getInsightsGenericState());
        dataRestoreManager.checkForExistingMoment();
    }

    @Override
    public RestoreState getRestoreState() {
        return RestoreState.RESTORE_STATE_BRUSH_HEAD;
    }

    @Override
    protected void handleResponse(Object response) {
        final ElviVikMomentResponse momentResponse = (ElviVikMomentResponse) response;
        // Null and zero-length arrays both count as empty, so a restorer is built only when at
        // least one moment came back.
        if (momentResponse.getMoments() != null && momentResponse.getMoments().length > 0) {
            ElviVikMomentRestorer elviVikMomentRestorer = new ElviVikMomentRestorer(context.getApplicationContext(), elviVikMomentRestoreListener);
            elviVikMomentRestorer.restoreElviVikMoments(momentResponse);
        } else {
            onEmptyResponse();
        }
    }

}
