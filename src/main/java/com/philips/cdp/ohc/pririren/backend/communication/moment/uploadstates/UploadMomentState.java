/*
 * Uploads this type's locally changed moments one at a time, starting each server call from the
 * callback of the previous step. checkForLocalModification loads the moments to sync for the
 * cached profile, resets the index and starts the chain. Active moments are created on the server
 * and inactive ones deleted. A successful create updates the local record, and a 204 delete
 * removes it. Either local callback advances the chain. When the list is empty or used up, the
 * subclass's checkForNextMoment takes over. moments and currentItem are shared by all callbacks of
 * one pass.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.moment.Moment;
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.List;

public abstract class UploadMomentState extends UploadState {
    private static final String TAG = "Backend";
    /**
     * Set only in checkForLocalModification and read by uploadNextMoment as the work list for the
     * current pass.
     */
    List<Moment> moments;
    private final MomentContainerHelper momentContainerHelper;
    private final String momentType;
    /**
     * Index of the next moment to send; it is post-incremented so each moment is sent once per
     * pass.
     */
    private int currentItem;

    protected UploadMomentState(Context context, DataUploadManager dataUploadManager, MomentContainerHelper momentContainerHelper, String momentType) {
        super(context, dataUploadManager);
        this.momentContainerHelper = momentContainerHelper;
        this.momentType = momentType;
    }

    /**
     * Runs after the server confirmed the delete; the chain continues from the store callback
     * whatever the result.
     */
    private void deleteMomentDbLocally(Moment responseOfDeleteMoment) {
        momentContainerHelper.deleteMomentByGUID(AppServices.getCache(context).getProfile().getId(), responseOfDeleteMoment.getGuid(), (code, result) -> {
            PririrenLog.d(TAG, "Moment deleted locally from db response = " + result);
            uploadNextMoment();
        }, context.getContentResolver());
    }

    private HttpClientResponseListener getCreateMomentResponseListener(final Moment moment) {
        return new HttpClientResponseListener(dataUploadManager) {
            @Override
            public void onResponse(int statusCode, String response) {
                PririrenLog.d(TAG, "Upload  moment response code:" + statusCode + " response:" + response);

                boolean uploadNextMoment = true;

                // Only a 201 with a body whose guid can be read marks the moment synced, at
                // version 1, with the server guid; any other outcome skips the moment without
                // changing its local record.
                if (statusCode == 201 && response != null) {
                    String guid = getGuidFromResponse(response);
                    if (guid != null) {
                        moment.setSynced(true);
                        moment.setVersion(1);
                        moment.setGuid(guid);
                        moment.setActive(true);
                        updateMomentDbLocally(moment);
                        // The chain resumes from updateMomentDbLocally's callback instead, so
                        // advancing here as well would start a second upload alongside it.
                        uploadNextMoment = false;
                    }
                }

                if (uploadNextMoment)
                    uploadNextMoment();
            }
        };
    }

    private HttpClientResponseListener getDeleteMomentResponseListener(Moment momentResponse) {
        return new HttpClientResponseListener(dataUploadManager) {
            @Override
            public void onResponse(int statusCode, String response) {
                // Any other code leaves the local row in place and moves on to the next moment.
                if (statusCode == 204) {
                    deleteMomentDbLocally(momentResponse);
                } else {
                    uploadNextMoment();
                }
            }
        };
    }

    private void updateMomentDbLocally(final Moment moment) {
        momentContainerHelper.updateMomentFromCloud(moment, (code, result) -> {
            PririrenLog.i(TAG, "Profile update response = " + result);
            uploadNextMoment();
        }, context.getContentResolver());
    }

    private void uploadMoments(final Moment moment) {
        DataCoreManager datacore = AppServices.getBackendService(context);

        // Inactive moments are deleted on the server by their guid instead of being created.
        if (moment.isActive()) {
            datacore.createOHCMoment(getCreateMomentResponseListener(moment), moment, momentType);
        } else {
            datacore.deleteMoment(getDeleteMomentResponseListener(moment), moment.getGuid());
        }
    }

    private void uploadNextMoment() {
        // Example: with 3 moments, calls take indices 0, 1 and 2; the fourth call finds 3 not
        // greater than 3 and hands off through checkForNextMoment.
        if (moments.size() > currentItem) {
            Moment moment = moments.get(currentItem++);
            uploadMoments(moment);
        } else {
            checkForNextMoment();
        }
    }

    @Override
    public void checkForLocalModification() {
        // Without a cached profile there is no id to query by, and unlike an empty result,
        // checkForNextMoment is not called.
        if (AppServices.getCache(context).getProfile() == null)
            return;

        momentContainerHelper.getMomentToSyncWithCloud(AppServices.getCache(context).getProfile().getId(), new CallerDataCallback() {
            @Override
            public void onContainerResponse(int code, Object result) {
                if (result == null) {
                    checkForNextMoment();
                    return;
                }

                List<Moment> momentList = (List<Moment>) result;
                if (momentList.isEmpty()) {
                    checkForNextMoment();
                    return;
                }

                // Reset before the new list is assigned so the pass starts from its first moment.
                currentItem = 0;
                moments = momentList;
                uploadNextMoment();
            }
        }, context.getContentResolver());
    }
}
