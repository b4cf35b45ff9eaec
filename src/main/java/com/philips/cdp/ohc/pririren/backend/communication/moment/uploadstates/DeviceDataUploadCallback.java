/*
 * Sends a device data upload and reacts to the answer. A 201 deletes the uploaded session's raw
 * packets, and the next moment starts from the delete callback. Any other code goes straight to
 * DeviceDataUploadState.uploadNextMoment.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates;

import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import circuitbreaker.BackendRequest;

class DeviceDataUploadCallback extends HttpResponseListener {
    final DeviceDataUploadState state;
    final long sessionId;

    DeviceDataUploadCallback(final DeviceDataUploadState state,
                             final BackendRequest request, final long sessionId) {
        super(request);
        this.state = state;
        this.sessionId = sessionId;
    }

    @Override
    public void onResponse(final int responseCode, final String response) {
        boolean successfulResponse = false;
        if (201 == responseCode) {
            // On success the raw packets are deleted and the next moment is uploaded from the delete callback
            AppServices.getBackendService(state.context).getTaskHandler().getRawSensorPacketContainerHelper()
                    .deleteRawPacketsForSession(sessionId, state.uploadNextCallback, state.context.getContentResolver());
            successfulResponse = true;
        }
        PririrenLog.d("Backend", "Upload response code: " + responseCode);
        // Any code other than 201 skips to the next moment and leaves that session's raw packets
        // stored, so they are picked up again by a later sync.
        if (!successfulResponse) {
            state.uploadNextMoment();
        }
    }
}
