/*
 * Uploads the brush-head records that need syncing, one at a time, and then hands control to the
 * brushing upload. startSync asks the container helper for the profile's records, and
 * onBrushHeadsFetched stores them and resets nextIndex. uploadNextElviVik then walks the list: a
 * record without a guid is posted and takes its guid, version 1 and synced flag from a 201 reply,
 * while a record with a guid is sent as an update. Replies end either in a local write whose
 * callback advances or in a direct call to the next record, so callbacks drive the chain, not a
 * loop. When the list runs out, onComplete clears it and calls startBrushingSync.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;

import app.resources2.FirebaseTraceHelper;

import io.reactivex.disposables.Disposable;

public class ElviVikUploadState extends UploadState {

    /**
     * Records fetched for this pass; uploadNextElviVik treats a null list as nothing left to send.
     */
    ArrayList<ElviVik> brushHeads;
    /**
     * Index of the next record to send; it is advanced before each send, so a retry after a
     * conflict goes through syncElviVik directly and does not touch it.
     */
    private int nextIndex;
    /**
     * Subscription for the version re-read after a 409; each of its handlers disposes it before
     * retrying or moving on.
     */
    private Disposable sessionCallback;

    public ElviVikUploadState(Context context, DataUploadManager stateListener) {
        super(context,stateListener);
    }

    /**
     * Builds the reply handler for a new record: a 201 whose body yields a guid marks the record
     * synced at version 1 and saves it locally, and that write's callback advances; any other
     * reply skips to the next record.
     */
    private HttpResponseListener createPostCallback(final ElviVik elviVik) {
        return new HttpResponseListener(stateListener) {
            @Override
            public void onResponse(int responseCode, String responseMessage) {
                PririrenLog.d("Backend","Upload breath moment response code:" + responseCode + " response:" + responseMessage);
                if (responseCode == 201 && responseMessage != null) {
                    String serialNumber = extractGuid(responseMessage);
                    if (serialNumber != null) {
                        elviVik.setSynced(true);
                        elviVik.setVersion(1);
                        elviVik.setGuid(serialNumber);
                        updateElviVikValues(elviVik, true);
                        return;
                    }
                }
                uploadNextElviVik();
            }
        };
    }

    /**
     * Receives the container helper's result; a null response ends the state at once, before the
     * metric is recorded.
     */
    private void onBrushHeadsFetched(int resultCode,Object response) {
        if(response == null) {
            onComplete();
            return;
        }
        // A response that is not an ArrayList would throw ClassCastException here.
        brushHeads = (ArrayList<ElviVik>) response;

        // Records the fetched count as a trace metric, e.g. 3 records puts 3 under
        // elvivik_moments.
        FirebaseTraceHelper.putMetric("all_moment_sync","elvivik_moments",brushHeads.size());

        // An empty list ends the state without sending any request.
        if(brushHeads == null || brushHeads.isEmpty()) {
            onComplete();
            return;
        }

        // Start from the first record, then begin the callback chain.
        nextIndex = 0;
        uploadNextElviVik();
    }

    /**
     * Called after each local write; only writes for a finished record (isNewElviVik true) advance
     * the chain, so the write made before a retry does not skip anything.
     */
    private void onUpdateResponse(boolean isNewElviVik,int resultCode, Object response) {
        PririrenLog.i("Backend","Session update with Data Core response = " + response);
        if(isNewElviVik) {
            uploadNextElviVik();
        }
    }

    /**
     * Sends an update keyed by the record's existing backend guid; callers only pass records whose
     * guid is set.
     */
    private void syncElviVik(final ElviVik elviVik) {
        if(elviVik.getGuid() == null) {
            return;
        }


        DataCoreManager restInterface = AppServices.getBackendService(context);
        restInterface.sendElviVikData(new HttpResponseListener(stateListener) {
            @Override
            public void onResponse(int responseCode, String responseMessage) {
                PririrenLog.d("Backend","ElviVik update response:" + responseMessage);
                // On 200 the record is marked synced and takes the ETag version when MomentUtil
                // holds one; otherwise it keeps its current version.
                if (responseCode == 200) {
                    elviVik.setSynced(true);
                    if (MomentUtil.Companion.getEtagVersion() != null) {
                        elviVik.setVersion(MomentUtil.Companion.getEtagVersion());
                    }
                    updateElviVikValues(elviVik, true);
                } else if (responseCode == 409) {
                    logError("ElviVik moment version conflict with serial number " + elviVik.getSerialNumber());
                    PririrenLog.d("Backend","ElviVik moment version conflict current version : " + elviVik.getVersion());
                    sessionCallback = sendMoment(context, stateListener, elviVik.getGuid())
                            .subscribe(s -> {
                                        PririrenLog.d("Backend","ElviVik moment version conflict read new version from server: " + s);
                                        // A numeric reply, e.g. "4", sets version 4 and retries
                                        // the update; a non-numeric reply gives up on this record
                                        // and moves on.
                                        if (parseVersion(s, elviVik)) {
                                            updateElviVikValues(elviVik, false);
                                            sessionCallback.dispose();
                                            syncElviVik(elviVik);
                                        } else {
                                            sessionCallback.dispose();
                                            uploadNextElviVik();
                                        }
                                    }
                                    , e -> {
                                        sessionCallback.dispose();
                                        PririrenLog.e("BackendError",e.getMessage());
                                        uploadNextElviVik();
                                    });
                } else {
                    PririrenLog.d("Backend","Update ElviVik Moment Failed:" + responseCode);
                    uploadNextElviVik();
                }
            }
        }, elviVik, elviVik.getGuid());
    }

    /**
     * Writes the record to local storage; isNewElviVik decides whether the write's callback
     * advances to the next record.
     */
    private void updateElviVikValues(final ElviVik elviVik, final boolean isNewElviVik) {
        AppServices.getBackendService(context).getTaskHandler().getElviVikContainerHelper().updateBHMomentValues(elviVik,
                (resultCode, response) -> onUpdateResponse(isNewElviVik,resultCode, response),context.getContentResolver());
    }

    /**
     * Returns false, leaving the version unchanged, when the text does not parse as an int.
     */
    private boolean parseVersion(String s, ElviVik elviVik) {
        boolean parsed = true;
        try {
            elviVik.setVersion(Integer.parseInt(s));
        } catch (NumberFormatException e) {
            PririrenLog.e("Backend Error",e.getMessage());
            parsed = false;
        }
        return parsed;
    }

    /**
     * Posts a record without a guid as a new one; createPostCallback handles the reply.
     */
    private void saveElviVik(ElviVik elviVik) {
        DataCoreManager restInterface = AppServices.getBackendService(context);
        restInterface.sendElviVik(createPostCallback(elviVik), elviVik);
    }

    /**
     * Sends the record at nextIndex, or completes when no list is held or the index is past its
     * end.
     */
    private void uploadNextElviVik() {
        if (brushHeads != null && brushHeads.size() > nextIndex) {
            final ElviVik elviVik = brushHeads.get(nextIndex++);

            // A guid means the backend already has the record, so it is updated; otherwise it is
            // created.
            if(elviVik.getGuid() != null) {
                syncElviVik(elviVik);
            } else {
                saveElviVik(elviVik);
            }
            return;
        }
        onComplete();
    }

    @Override
    public void startSync() {
        // Without a profile nothing is fetched and onComplete is not called, so the brushing
        // upload is not started from here.
        if(UtilityAppContext.getApplicationCache().getProfile() == null) {
            return;
        }
        // The fetch is asynchronous; onBrushHeadsFetched continues once the helper answers.
        AppServices.getBackendService(context).getTaskHandler().getElviVikContainerHelper()
                .getBHMomentsToSync(UtilityAppContext.getApplicationCache().getProfile().id,
                        this::onBrushHeadsFetched,
                        context.getContentResolver());
    }

    @Override
    public void onComplete() {
        // Releases the fetched records before handing over to the brushing upload through the
        // listener.
        brushHeads = null;
        PririrenLog.d("Backend","Start uploading ......BrushingBaselineMomentUpdateHelper");
        stateListener.startBrushingSync();
    }
}
