/*
 * Final step of the moment restore chain. It passes no response class to the base task, and its
 * sync step only tells the restore manager that restoring is complete. Its next-type check does
 * nothing, so the chain stops here.
 */
package app.moments.restore;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState;

public class CompletedRestoreState extends BaseRestoreTask {
    public CompletedRestoreState(Context context, DataRestoreManager dataRestore) {
        super(context, dataRestore, null);
    }

    @Override
    protected void registerSync() {
        dataRestoreManager.onRestoreComplete();
    }

    @Override
    public void checkNextMomentType() {
    }

    @Override
    public RestoreState getRestoreState() {
        return RestoreState.RESTORE_STATE_COMPLETED;
    }

}
