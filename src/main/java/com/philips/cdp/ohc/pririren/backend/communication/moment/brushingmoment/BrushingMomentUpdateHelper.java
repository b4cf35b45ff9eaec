/*
 * Uploads locally stored brushing sessions to the cloud one at a time, as a chain of callbacks.
 * checkForLocalBrushingMoment loads the pending sessions for the current profile into sessions.
 * uploadNextSession then walks that list using currentItem. For each session, a consolidated
 * session that has a GUID is deleted on the server, and an unconsolidated one is created or
 * updated with its scores and any offline summary; results are written back to the local store.
 * Each outcome either moves on through uploadNextSession or, on a version conflict, retries the
 * same session, until the list runs out and dataUploadListener is told.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment;

import android.content.Context;
import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataUploadListener;
import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.ZalvoriaFirebasePerformance;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

public class BrushingMomentUpdateHelper {

    private static final String TAG = "Backend";
    private final DataUploadListener dataUploadListener;
    /**
     * Queue of sessions awaiting upload; it stays null until checkForLocalBrushingMoment receives
     * a non-empty list.
     */
    private List<Session> sessions;
    /**
     * Index of the next session in sessions to upload; uploadNextSession advances it and nothing
     * in this class resets it.
     */
    private int currentItem;
    private Handler handler;
    private Context context;
    private DataUploadManager dataUploadManager;
    /**
     * Holds the subscription of whichever server version read is in flight; each subscriber
     * disposes it once it has a result or an error.
     */
    private Disposable disposable;

    public BrushingMomentUpdateHelper(final Context context, final DataUploadListener dataUploadListener,
                                      DataUploadManager dataUploadManager) {
        this.context = context;
        this.dataUploadListener = dataUploadListener;
        this.dataUploadManager = dataUploadManager;
        // The no-argument Handler binds to the Looper of the thread that builds the helper, so
        // construction must happen on a thread that has one.
        handler = new Handler();
    }

    /**
     * Runs after the server confirms a delete: marks the session synced, persists it, and moves to
     * the next session once the local store reports back.
     */
    private void updateSessionSynced(final Session session) {
        session.setSynced(true);
        DataCoreManager dataCoreManager = AppServices.getBackendService(context);
        dataCoreManager.getDataCoreTaskHandler().getSessionContainerHelper().updateSessionForCloud(session,
                (requestCode, out) -> uploadNextSession(), context.getContentResolver());
    }

    /**
     * Parses the server's version string into the session, e.g. "3" sets version 3 and returns
     * true, while "3a" or null logs the error, leaves the version unchanged and returns false.
     */
    private boolean updateSessionMomentVersion(String version, Session session) {
        try {
            session.setVersion(Integer.parseInt(version));
            return true;
        } catch (NumberFormatException exception) {
            PririrenLog.e("Backend Error", exception.getMessage());
        }
        return false;

    }

    /**
     * A version of 0 means the session has no known server version, so the current one is read
     * from the server before listener runs; otherwise listener runs at once. The parse result is
     * not checked, so listener also runs when parsing fails, while a failed read skips to the next
     * session without calling listener.
     */
    private void updateSessionVersionIfRequired(final Session session, final SessionVersionUpdateListener listener) {
        PririrenLog.d(TAG, "updateSessionVersionIfRequired version:" + session.getVersion());
        if (session.getVersion() == 0) {
            PririrenLog.d(TAG, "updateSessionVersionIfRequired Update Session Version required ");
            disposable = MomentUtil
                    .Companion
                    .uploadMoment(context, dataUploadManager, session.getGuid()).subscribe(version -> {
                        updateSessionMomentVersion(version, session);
                        PririrenLog.d(TAG, "updateSessionVersionIfRequired Updated Session Version to :" + session.getVersion());
                        listener.onSessionVersionUpdate();
                        disposable.dispose();
                    }, e -> {
                        PririrenLog.e("BackendError", e.getMessage());
                        disposable.dispose();
                        uploadNextSession();
                    });
        } else {
            PririrenLog.d(TAG, "updateSessionVersionIfRequired update Session Version not required ");
            listener.onSessionVersionUpdate();
        }
    }

    /**
     * Picks the action by getIsConsolidatedSession: 1 with a GUID deletes the server moment, 0
     * loads the session's scores and goes on in onPelveRixScoreLoaded, and any other case,
     * including 1 without a GUID, just moves on.
     */
    private void uploadBrushingSession(final Session session) {
        PririrenLog.d(TAG, "uploadBrushingSession .. ");
        if (session.getIsConsolidatedSession() == 1 && session.getGuid() != null) {
            PririrenLog.d(TAG, "Deleting session");
            AppServices.getBackendService(context).deleteMoment(new HttpClientResponseListener(dataUploadManager) {
                @Override
                public void onResponse(int responseCode, String response) {
                    // Only 204 counts as a successful delete; any other code leaves the session
                    // unsynced and moves on.
                    if (responseCode == 204) {
                        updateSessionSynced(session);
                    } else {
                        uploadNextSession();
                    }
                }
            }, session.getGuid());
        } else if (session.getIsConsolidatedSession() == 0) {
            AppServices.getBackendService(context).getDataCoreTaskHandler()
                    .getPelveRixScoreContainerHelper()
                    .getPelveRixPacketsBySessionId((int) session.getId(), (requestCode, isSuccess) -> {
                        // A null result goes forward as null scores rather than stopping this
                        // session's upload.
                        ArrayList<PelveRixScores> pelveRixPackets = isSuccess != null ? (ArrayList<PelveRixScores>) isSuccess : null;
                        onPelveRixScoreLoaded(pelveRixPackets, session);
                    }, context.getContentResolver());
        } else {
            // Posting defers the next step to the handler's thread, so this call returns before
            // the chain continues.
            handler.post(this::uploadNextSession);
        }
    }

    /**
     * Second stage of an unconsolidated upload, also re-entered after a version conflict: fetches
     * the session's offline summary and uses the create or update variant that carries it, or the
     * one without it when none is stored.
     */
    private void onPelveRixScoreLoaded(ArrayList<PelveRixScores> pelveRixPackets, final Session session) {
        DataCoreManager dataCoreManager = AppServices.getBackendService(context);

        dataCoreManager.getDataCoreTaskHandler().getOfflineSessionSummaryContainerHelper()
                .getOfflineSessionSummaryForSession(session, (requestCode, isSuccess) -> {
            if (isSuccess != null) {
                uploadMomentWithSummary(session, pelveRixPackets, (OfflineSessionSummary) isSuccess);
            } else {
                uploadMomentWithoutSummary(session, pelveRixPackets);
            }
        }, context.getContentResolver());

    }

    private void uploadMomentWithoutSummary(final Session session, ArrayList<PelveRixScores> pelveRixPackets) {
        DataCoreManager dataCoreManager = AppServices.getBackendService(context);

        // Check whether moment is already there on server
        if (session.getGuid() == null || session.getGuid().length() == 0) {
            // An absent or empty GUID means the moment has not been created yet; the create
            // listener stores the GUID the server returns.
            dataCoreManager.createBrushingMoment(getCreateMomentResponseListener(session), session, pelveRixPackets);
        } else {
            // get the version update if required
            updateSessionVersionIfRequired(session, () -> {
                // The update needs a known version, so it runs only from the listener, after any
                // needed version read.
                dataCoreManager.updateBrushingMoment(getUpdateMomentResponseListener(session, pelveRixPackets), session, pelveRixPackets);
            });

        }
    }

    /**
     * Makes the same create-or-update decision as uploadMomentWithoutSummary, with the summary
     * passed to both server calls.
     */
    private void uploadMomentWithSummary(final Session session, ArrayList<PelveRixScores> pelveRixPackets, OfflineSessionSummary offlineSessionSummary) {
        DataCoreManager dataCoreManager = AppServices.getBackendService(context);

        // Check whether moment is already there on server
        if (session.getGuid() == null || session.getGuid().length() == 0) {
            dataCoreManager.createBrushingMoment(getCreateMomentResponseListener(session), session, pelveRixPackets, offlineSessionSummary);
        } else {
            // get the version update if required
            updateSessionVersionIfRequired(session, () -> {
                dataCoreManager.updateBrushingMoment(getUpdateMomentResponseListener(session, pelveRixPackets), session, pelveRixPackets, offlineSessionSummary);
            });

        }
    }

    /**
     * Entry point. With no cached profile it returns without notifying dataUploadListener. A null
     * or empty result notifies at once. Otherwise it stores the list and starts the chain. The
     * metric records the list size, including 0, whenever the result is not null.
     */
    public void checkForLocalBrushingMoment() {
        PririrenLog.d(TAG, "checkForLocalBrushingMoment to upload");
        if (AppServices.getCache(context).getProfile() == null) {
            return;
        }
        AppServices.getBackendService(context)
                .getDataCoreTaskHandler().getSessionContainerHelper()
                .getSessionsToUploadToCloud(AppServices.getCache(context).getProfile()
                .getId(), (requestCode, out) -> {
            if (out == null) {
                dataUploadListener.onDataUploaded();
                return;
            }
            List<Session> list = (ArrayList<Session>) out;
            ZalvoriaFirebasePerformance.putMatric("all_moment_sync", "brushing_moments", list.size());
            if (list.isEmpty()) {
                dataUploadListener.onDataUploaded();
                return;
            }
            PririrenLog.d(TAG, "checkForLocalBrushingMoment found sessions to upload :" + list.size());
            sessions = list;
            uploadNextSession();
        }, context.getContentResolver());
    }

    /**
     * Handles a create reply. Success needs 201, a body, and a GUID parsed from it; the session
     * then becomes synced and active with version 1 and that GUID, and is saved before moving on.
     * Any other reply moves on without changing the session.
     */
    private HttpClientResponseListener getCreateMomentResponseListener(final Session session) {
        return new HttpClientResponseListener(dataUploadManager) {
            @Override
            public void onResponse(final int responseCode, final String response) {
                PririrenLog.d(TAG, "Upload brushing moment response code:" + responseCode + " response:" + response);
                boolean success = false;
                if (responseCode == 201 && response != null) {
                    String guid = MomentUtil.Companion.getGuid(response);
                    if (guid != null) {
                        session.setSynced(true);
                        session.setVersion(1);
                        session.setGuid(guid);
                        session.setActive(true);
                        updateSessionDbLocally(session, true);
                        success = true;
                    }
                }
                // Success goes on from updateSessionDbLocally's callback, so advancing here as
                // well would skip a session.
                if (!success) {
                    uploadNextSession();
                }
            }
        };
    }

    /**
     * Persists the session. checkForNextSession false lets the conflict retry save the new version
     * without advancing the queue, because the retry itself continues the chain.
     */
    private void updateSessionDbLocally(final Session session, final boolean checkForNextSession) {
        DataCoreManager dataCoreManager = AppServices.getBackendService(context);
        dataCoreManager.getDataCoreTaskHandler().getSessionContainerHelper().updateSessionForCloud(session, (requestCode, object) -> {
            PririrenLog.i(TAG, "Session update with Data Core response = " + object);
            if (checkForNextSession) {
                uploadNextSession();
            }
        }, context.getContentResolver());
    }

    /**
     * Handles an update reply. 200 marks the session synced, takes MomentUtil's ETag version when
     * one is held, saves, and moves on. 409 re-reads the server version; if it parses, the version
     * is saved and the session restarts from onPelveRixScoreLoaded, and a non-zero version means
     * no second read comes before the retried update. Other codes, a read error, or an unparseable
     * version move on.
     */
    private HttpClientResponseListener getUpdateMomentResponseListener(final Session session,
                                                                       final ArrayList<PelveRixScores> pelveRixScores) {
        return new HttpClientResponseListener(dataUploadManager) {
            @Override
            public void onResponse(final int responseCode, final String response) {
                PririrenLog.d(TAG, "Update brushing moment response code:" + responseCode);
                if (responseCode == 200) {
                    session.setSynced(true);

                    if (MomentUtil.Companion.getEtagVersion() != null) {
                        session.setVersion(MomentUtil.Companion.getEtagVersion());
                    }
                    PririrenLog.d(TAG, "Updating the DB post update to cloud.");
                    updateSessionDbLocally(session, true);
                } else if (responseCode == 409) {
                    MomentUtil.Companion
                            .showDebugToast("Brushing moment version conflict with session id " + session.getSessionId());
                    PririrenLog.d(TAG, "Brushing moment version conflict current version : " + session.getVersion());
                    // Read the current version from the server and retry the upload with it
                    disposable = MomentUtil
                            .Companion
                            .uploadMoment(context, dataUploadManager, session.getGuid())
                            .subscribe((version) -> {
                                PririrenLog.d(TAG, "Brushing moment version conflict read new version from server: " + version);
                                if (updateSessionMomentVersion(version, session)) {
                                    updateSessionDbLocally(session, false);
                                    disposable.dispose();
                                    onPelveRixScoreLoaded(pelveRixScores, session);

                                } else {
                                    disposable.dispose();
                                    uploadNextSession();
                                }
                            }, e -> {
                                PririrenLog.e("BackendError", e.getMessage());
                                disposable.dispose();
                                uploadNextSession();
                            });
                } else {
                    uploadNextSession();
                }
            }
        };
    }

    /**
     * Uploads sessions[currentItem] and advances the index, or reports completion once the index
     * passes the end. With 3 sessions it uploads indices 0, 1 and 2, and the fourth call notifies
     * dataUploadListener. sessions must have been set by checkForLocalBrushingMoment first.
     */
    void uploadNextSession() {
        if (sessions.size() > currentItem) {
            uploadBrushingSession(sessions.get(currentItem++));
        } else {
            dataUploadListener.onDataUploaded();
        }
    }

    /**
     * Callback that updateSessionVersionIfRequired invokes once the session's version is ready for
     * an update request.
     */
    interface SessionVersionUpdateListener {
        void onSessionVersionUpdate();
    }
}
