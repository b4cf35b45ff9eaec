/*
 * Runs the shared moment upload loop for tongue-clean moments, using the matching container helper
 * and the "TongueClean" type string. When the loop finishes, it switches the manager to the
 * ElviVik moment state and starts uploading again.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public class UploadTongueCleanMomentState extends UploadMomentState {

    public UploadTongueCleanMomentState(Context context, DataUploadManager dataUploadManager) {
        super(context, dataUploadManager,
                AppServices.getBackendService(context).getDataCoreTaskHandler().getTongueCleanMomentContainerHelper(),
                "TongueClean");
    }

    @Override
    public void checkForNextMoment() {
        // The log text names the state being switched to, not this one.
        PririrenLog.d("Backend", "Start uploading ......UploadProfileElviVikMomentState");
        dataUploadManager.updateState(dataUploadManager.getUploadElviVikMomentState());
        dataUploadManager.uploadMoments();
    }

}
