/*
 * Uploads floss moments through UploadMomentState's shared logic, using the floss moment container
 * helper and the label "Floss". When all are done, it hands over to the rinse moment state.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public class UploadFlossMomentState extends UploadMomentState {

    public UploadFlossMomentState(Context context, DataUploadManager dataUploadManager) {
        // The container helper and the label passed here decide which stored moments the shared
        // UploadMomentState logic reads and uploads.
        super(context, dataUploadManager, AppServices.getBackendService(context).getDataCoreTaskHandler().getFlossMomentContainerHelper(), "Floss");
    }

    /**
     * This is called when all floss moments are uploaded. It moves on to the rinse moment upload state.
     */
    @Override
    public void checkForNextMoment() {
        PririrenLog.d("Backend", "Start uploading ......" + "UploadRinseMomentState");
        DataUploadManager dataUploadManager = this.dataUploadManager;
        // Switching state before calling uploadMoments makes the manager run the rinse state next.
        dataUploadManager.updateState(dataUploadManager.getUploadRinseMomentState());
        dataUploadManager.uploadMoments();
    }

}
