/*
 * Uploads moments through the shared MomentUploadState logic, using the floss moment container
 * helper and the "Floss" label passed to the superclass. When it finishes, it registers the rinse
 * upload state as the completion handler and then signals that this state is done.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.log.PririrenLog;

/**
 * Upload Floss Moments
 */
public class UploadRinseMomentState extends MomentUploadState {
    public UploadRinseMomentState(Context context, DataUploadManager stateListener) {
        super(context, stateListener, AppServices.getBackendService(context).getTaskHandler().getFlossMomentContainerHelper(), "Floss");
    }

    @Override
    public void onComplete() {
        PririrenLog.d("Backend", "Start uploading ......UploadRinseMomentState");
        stateListener.setCompletionHandler(stateListener.getRinseUploadState());
        stateListener.onStateComplete();
    }
}
