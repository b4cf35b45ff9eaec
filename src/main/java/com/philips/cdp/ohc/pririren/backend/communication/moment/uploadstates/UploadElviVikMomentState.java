/*
 * Syncs the current profile's ElviVik moments with the backend, one at a time, and then moves the
 * upload manager on to the insight generic state. Moments without a guid are created: a 201 with a
 * parsable guid marks them synced at version 1 and stores them locally. Moments with a guid are
 * updated: a 200 marks them synced and stores them. A 409 fetches the server's version, stores it
 * and retries the update. Each local write with uploadNext true, and each failure path, calls
 * uploadNextMoment, which walks elviVikMoments by currentItem until the list is exhausted.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.ZalvoriaFirebasePerformance;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;

import xf.Disposable;

public class UploadElviVikMomentState extends UploadState {

    /**
     * Holds the subscription for the version fetch after a 409, so its success and error handlers
     * can dispose it.
     */
    private Disposable disposable;
    ArrayList<ElviVik> elviVikMoments;
    /**
     * Index of the next item in elviVikMoments to send; reset to 0 for each fetched list.
     */
    private int currentItem;
    private static final String TAG = "Backend";

    public UploadElviVikMomentState(Context context, DataUploadManager dataUploadManager) {
        super(context, dataUploadManager);
    }

    /**
     * Builds the listener for creating a moment. On success the follow-up local write continues
     * the loop; on any failure the loop continues directly.
     */
    private HttpClientResponseListener getCreateMomentResponseListener(final ElviVik elviVikMoment) {
        return new HttpClientResponseListener(dataUploadManager) {
            @Override
            public void onResponse(int statuscode, String data) {
                boolean uploadSuccessful = false;
                PririrenLog.d(TAG, "Upload breath moment response code:" + statuscode + " response:" + data);
                // Success needs a 201, a non-null body and a guid parsed from it; anything else
                // skips the moment without changing it.
                if (statuscode == 201) {
                    if (data != null)
                    {
                        String guid = getGuidFromResponse(data);
                        if (guid != null)
                        {
                            uploadSuccessful = true;
                            elviVikMoment.setSynced(true);
                            elviVikMoment.setVersion(1);
                            elviVikMoment.setGuid(guid);
                            // Passing true lets the local write callback call uploadNextMoment, so
                            // it is not called here.
                            updateElviVikLocally(elviVikMoment, true);
                        }
                    }
                }
                if (!uploadSuccessful)
                    uploadNextMoment();
            }
        };
    }

    /**
     * Sends the moment to its existing guid. On success the version comes from MomentUtil's etag
     * version, and a version conflict is handled by fetching the server version and retrying.
     */
    private void updateElviVik(final ElviVik elviVik) {
        if (elviVik.getGuid() == null)
            return;
        HttpClientResponseListener updateElviVikMomentVersionListener = new HttpClientResponseListener(dataUploadManager) {

            @Override
            public void onResponse(int statuscode, String data) {
                PririrenLog.d(TAG, "ElviVik update response:" + data);
                if (statuscode == 200) {
                    elviVik.setSynced(true);
                    // When no etag version is available, the moment keeps its current version.
                    if (MomentUtil.Companion.getEtagVersion()!=null) {
                        elviVik.setVersion(MomentUtil.Companion.getEtagVersion());
                    }
                    updateElviVikLocally(elviVik, true);

                } else if (statuscode == 409) {
                    // On 409 the server's version for this guid is fetched, and the update is
                    // tried again with it.
                    postEventBus("ElviVik moment version conflict with serial number " + elviVik.getSerialNumber());
                    PririrenLog.d(TAG, "ElviVik moment version conflict current version : " + elviVik.getVersion());
                    disposable = getVersionFromResponse(context, dataUploadManager, elviVik.getGuid()).z(newVersion -> {
                                PririrenLog.d(TAG, "ElviVik moment version conflict read new version from server: " + newVersion);
                                // A new version that parses is written locally without advancing
                                // the loop, then the update is retried; a further 409 repeats this
                                // round.
                                boolean parsedVersion = updateElviVikMomentVersion(newVersion, elviVik);
                                if (parsedVersion) {
                                    updateElviVikLocally(elviVik, false);
                                    disposable.dispose();
                                    updateElviVik(elviVik);
                                } else {
                                    // A version that cannot be parsed ends the retry, and the
                                    // moment is left unsynced.
                                    disposable.dispose();
                                    uploadNextMoment();
                                }
                            },
                            throwable -> {
                                disposable.dispose();
                                PririrenLog.e("BackendError", throwable.getMessage());
                                uploadNextMoment();
                            });
                } else {
                    PririrenLog.d(TAG, "Update ElviVik Moment Failed:" + statuscode);
                    uploadNextMoment();
                }
            }
        };
        AppServices.getBackendService(context).updateElviVikMoment(updateElviVikMomentVersionListener, elviVik, elviVik.getGuid());
    }

    /**
     * Writes the moment's values to local storage. uploadNext decides whether the write callback
     * continues the loop; the conflict path passes false because its retry drives the next step
     * instead.
     */
    private void updateElviVikLocally(final ElviVik elviVik, final boolean uploadNext) {
        AppServices.getBackendService(context).
                getDataCoreTaskHandler().
                getElviVikContainerHelper().
                updateBHMomentValues(elviVik, (statusCode, result) -> {
                    PririrenLog.i(TAG, "Session update with Data Core response = " + result);
                    if (uploadNext) {
                        uploadNextMoment();
                    }
                }
                , context.getContentResolver());
    }

    /**
     * Parses the server version into the moment; e.g. "3" sets version 3 and returns true, while
     * "abc" or null leaves the version unchanged and returns false.
     */
    private boolean updateElviVikMomentVersion(String newVersion, ElviVik elviVik) {
        boolean success = true;
        try {
            elviVik.setVersion(Integer.parseInt(newVersion));
        } catch (NumberFormatException e) {
            PririrenLog.e("Backend Error", e.getMessage());
            success = false;
        }
        return success;
    }

    private void uploadElviVikMoment(ElviVik elviVikMoment) {
        HttpClientResponseListener httpClientResponseListener =
                getCreateMomentResponseListener(elviVikMoment);
        AppServices.getBackendService(context).createElviVikMoment(httpClientResponseListener, elviVikMoment);
    }

    /**
     * Picks the moment at currentItem and advances the index before the asynchronous call, so each
     * moment is handled once per list.
     */
    private void uploadNextMoment() {
        ElviVik elviVikMoment = null;
        if (elviVikMoments != null && elviVikMoments.size() > currentItem) {
            elviVikMoment = elviVikMoments.get(currentItem++);
            if (elviVikMoment.getGuid() != null)
                updateElviVik(elviVikMoment);
            else
                uploadElviVikMoment(elviVikMoment);
        } else {
            // No more moments available
            checkForNextMoment();
        }
    }

    @Override
    public void checkForLocalModification() {
        // Without a profile this state returns without calling checkForNextMoment, so the manager
        // does not advance to the next state from here.
        if (UtilityAppContext.getApplicationCache().getProfile() == null) {
            return;
        }
        AppServices.getBackendService(context)
                .getDataCoreTaskHandler()
                .getElviVikContainerHelper()
                .getBHMomentsToSync
                        (UtilityAppContext.getApplicationCache().getProfile().getId(), (statusCode, container) -> {
                            if (container == null) {
                                checkForNextMoment();
                                return;
                            }
                            // The list comes from getBHMomentsToSync for the current profile; its
                            // size is recorded as a performance metric before upload starts.
                            elviVikMoments = (ArrayList<ElviVik>) container;
				            ZalvoriaFirebasePerformance.putMatric("all_moment_sync", "elvivik_moments", elviVikMoments.size());
                            if (elviVikMoments != null && !elviVikMoments.isEmpty()) {
                                // Each fetched list starts from its first item.
                                currentItem = 0;
                                uploadNextMoment();
                            } else {
                                checkForNextMoment();
                            }
                        }, context.getContentResolver());
    }

    @Override
    public void checkForNextMoment() {
        // Drops the finished list, switches the manager to the insight generic moment state and
        // starts that state's upload.
        elviVikMoments = null;
        PririrenLog.d(TAG, "Start uploading ......" + "UploadInsightsGenericMomentState ");
        DataUploadManager dataUploadManager = this.dataUploadManager;
        dataUploadManager.updateState(dataUploadManager.getUploadInsightGenericMomentState());
        this.dataUploadManager.uploadMoments();
    }
}
