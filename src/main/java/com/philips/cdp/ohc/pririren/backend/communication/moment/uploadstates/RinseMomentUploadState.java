/*
 * Sets up the shared moment upload for rinse moments, using the rinse container helper and the
 * type name "Rinse", and on completion hands the sync on to the generic-insights upload state.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public class RinseMomentUploadState extends MomentUploadState {
    public RinseMomentUploadState(Context context, DataUploadManager stateListener) {
        super(context, stateListener, AppServices.getBackendService(context).getTaskHandler().getRinseMomentContainerHelper(), "Rinse");
    }

    @Override
    public void onComplete() {
        PririrenLog.d("Backend","Start uploading ......UploadInsightsGenericMomentState ");
        // The insights state is registered as the handler before onStateComplete is signalled.
        stateListener.setCompletionHandler(stateListener.getInsightsGenericUploadState());
        stateListener.onStateComplete();
    }

}
