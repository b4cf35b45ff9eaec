/*
 * Runs a sequential sync pass over the moments held by a container helper, for a type named by the
 * subclass. startSync fetches the profile's moments, and uploadNextMoment then sends them one by
 * one. An active moment is posted, and on a 201 with a guid it is saved locally as synced, version
 * 1 and active; an inactive moment is sent by guid, and it is removed locally after a 204. Each
 * local write or delete callback, and each other reply, calls uploadNextMoment again, so callbacks
 * carry the progress. Subclasses supply onComplete to choose the next state.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.moment.Moment;
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.List;

/**
 * Uploads the unsynced moments of one type and deletes inactive ones on the backend.
 */

public abstract  class MomentUploadState extends UploadState {

    /**
     * Storage helper for this moment type; fetch, local update and local delete all go through it.
     */
    private final MomentContainerHelper containerHelper;

    /**
     * Type label passed along with each post of an active moment.
     */
    private final String typeName;
    /**
     * Position of the next moment to send; reset to 0 on each non-empty fetch.
     */
    private int nextIndex;
    /**
     * Moments of the current pass; set only when a non-empty fetch arrives, so uploadNextMoment
     * must not run before that.
     */
    List<Moment> pendingMoments;

    protected MomentUploadState(Context context, DataUploadManager stateListener, MomentContainerHelper containerHelper, String typeName) {
        super(context,stateListener);
        this.containerHelper = containerHelper;
        this.typeName=typeName;

    }

    /**
     * Removes the moment locally once the backend has answered 204; onDeleteResponse then
     * advances.
     */
    private void deleteLocalMoment(final Moment moment) {

        containerHelper.deleteMomentByMomentId(moment.getId(), this::onDeleteResponse, context.getContentResolver());

    }

    /**
     * On a 201 with an extractable guid the moment becomes synced, version 1 and active, and the
     * local update's callback advances; any other reply moves straight to the next moment.
     */
    private HttpResponseListener createPostCallback(final Moment moment) {
        return new HttpResponseListener(stateListener) {
            @Override
            public void onResponse(int responseCode, String responseMessage) {
                PririrenLog.d("Backend","Upload  moment response code:" + responseCode + " response:" + responseMessage);
                if (responseCode == 201 && responseMessage != null) {
                    String serialNumber = extractGuid(responseMessage);
                    if (serialNumber != null) {
                        moment.setSynced(true);
                        moment.setVersion(1);
                        moment.setGuid(serialNumber);
                        moment.setActive(true);
                        updateLocalMoment(moment);
                        return;
                    }
                }

                uploadNextMoment();

            }
        };
    }

    /**
     * Only 204 counts as deleted; any other status leaves the local moment in place and moves on.
     */
    private HttpResponseListener createDeleteCallback(final Moment moment) {
        return new HttpResponseListener(stateListener) {
            @Override
            public void onResponse(int responseCode, String responseMessage) {
                if (responseCode == 204) {
                    deleteLocalMoment(moment);
                } else {
                    uploadNextMoment();
                }
            }
        };
    }

    /**
     * Advances whatever resultCode the local delete reports.
     */
    private void onDeleteResponse(int resultCode,Object response) {
        PririrenLog.d("Backend","Moment deleted locally from db response = " + response);
        uploadNextMoment();
    }

    /**
     * Runs after the local update of a created moment and advances regardless of the result code.
     */
    private void onUpdateResponse(int resultCode,Object response) {
        PririrenLog.i("Backend","Profile update response = " + response);
        uploadNextMoment();
    }

    private void updateLocalMoment(final Moment moment) {
        containerHelper.updateMomentFromCloud(moment, this::onUpdateResponse, context.getContentResolver());
    }

    /**
     * Active moments are created by a post with the type name; inactive ones are sent by guid and
     * answered by the delete callback.
     */
    private void uploadMoment(Moment moment) {

        DataCoreManager restInterface = AppServices.getBackendService(context);

        if (moment.isActive()) {
            restInterface.sendMoment(createPostCallback(moment), moment,typeName);
        } else {
            restInterface.sendMomentByName(createDeleteCallback(moment), moment.getGuid());
        }
    }

    /**
     * Uploads the next pending moment, or completes the state when none are left.
     */
    private void uploadNextMoment() {
        // With 3 pending moments, for example, indices 0, 1 and 2 are sent and the fourth call
        // completes.
        if(pendingMoments.size()>nextIndex) {
            uploadMoment(pendingMoments.get(nextIndex++));
        } else {
            onComplete();
        }
    }

    @Override
    public void startSync() {
        // Without a profile nothing is fetched and onComplete is not called.
        if(AppServices.getCache(context).getProfile() == null) {
            return;
        }
        containerHelper.getMomentToSyncWithCloud(AppServices.getCache(context).getProfile().id,
                new CallerDataCallback() {

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onContainerResponse(int resultCode, Object response) {
                        // A null or empty result completes at once, so the subclass still hands
                        // over to its next state.
                        if(response == null) {
                            onComplete();
                            return;
                        }
                        List<Moment> moments = (List<Moment>) response;
                        if(moments.isEmpty()) {
                            onComplete();
                            return;
                        }
                        // The index is reset before the list is assigned, so the pass starts at
                        // the first moment.
                        nextIndex = 0;
                        pendingMoments = moments;
                        uploadNextMoment();
                    }
                },context.getContentResolver());

    }
}
