/*
 * Uploads locally stored brushing sessions to the backend one at a time. uploadPendingSessions
 * loads the current profile's pending sessions into sessionsToUpload, and uploadNextSession walks
 * that list with uploadIndex. An inactive session is deleted remotely and then locally. An active
 * one has its score packets and offline summary loaded and is then created or updated remotely.
 * Each outcome path calls uploadNextSession again, either directly or after a local database write
 * finishes, and once the list is used up syncListener.startUpload is called. pendingSubscription
 * holds the outstanding version lookup.
 */
package app.brushing.moments;

import android.content.Context;

import app.resources2.FirebaseTraceHelper;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.UploadListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class BrushingMomentSync {
    /**
     * Told to startUpload when nothing is queued or when the queue has been walked to its end.
     */
    protected final UploadListener syncListener;
    /**
     * Set only when a non-empty list of sessions is loaded; while it is null, uploadNextSession
     * goes straight to startUpload.
     */
    private List<Session> sessionsToUpload;
    /**
     * Position of the next session to send; it is advanced before each upload, so
     * uploadNextSession does not pick the same session twice.
     */
    private int uploadIndex;
    protected Context context;
    private DataUploadManager authConfig;
    private DataCoreManager dataCoreBridge;
    /**
     * Holds the current version lookup so that its own callbacks can dispose of it once a value or
     * an error has arrived.
     */
    private Disposable pendingSubscription;

    public BrushingMomentSync(Context context, UploadListener syncListener,
                              DataUploadManager authConfig) {
        this.context = context;
        this.syncListener = syncListener;
        this.authConfig = authConfig;
        // The backend bridge is looked up once from the context and used for every request and
        // every local container query.
        this.dataCoreBridge = AppServices.getBackendService(context);
    }

    /**
     * Looks up the session's offline summary and hands the result, null or not, to
     * onOfflineSummaryLoaded, which picks the upload path; the 409 conflict retry re-enters here
     * as well.
     */
    private void loadOfflineSummaryWithSynchronousCallback(final ArrayList<PelveRixScores> pelveRixPackets, final Session session) {
        dataCoreBridge.getTaskHandler().getOfflineSessionSummaryContainerHelper()
                .getOfflineSessionSummaryForSession(session,
                        (id, offlineSessionSummary) -> onOfflineSummaryLoaded(session, pelveRixPackets, id, offlineSessionSummary),
                        context.getContentResolver());
    }

    /**
     * Parses the backend's version string into the session: "3" sets version 3 and returns true,
     * while "abc" logs the error, leaves the version unchanged and returns false.
     */
    private boolean parseAndSetVersion(final String versionResponse, final Session session) {
        try {
            int version = Integer.parseInt(versionResponse);
            session.setVersion(version);
            return true;
        } catch (final NumberFormatException exception) {
            PririrenLog.e("Backend Error", exception.getMessage());
            return false;
        }
    }

    /*
    Sessions with version 0 first fetch their version from the backend; the callback runs
    once the version is known or when no update is required. */
    private void updateSessionVersionIfRequired(final Session session, final DoneCallback doneCallback) {
        PririrenLog.d("Backend", "updateSessionVersionIfRequired version:" + session.getVersion());

        if (session.getVersion() == 0) {
            PririrenLog.d("Backend", "updateSessionVersionIfRequired Update Session Version required ");
            pendingSubscription = MomentUtil.Companion.uploadMoment(context, authConfig, session.getGuid()).subscribe(version -> {
                // The parse result is ignored here, so doneCallback still runs when the response
                // is not a number, and the version then stays 0.
                parseAndSetVersion(version, session);

                PririrenLog.d("Backend", "updateSessionVersionIfRequired Updated Session Version to :" + session.getVersion());
                doneCallback.onDone();
                pendingSubscription.dispose();
            }, throwable -> {
                PririrenLog.e("BackendError", throwable.getMessage());
                pendingSubscription.dispose();
                // A failed lookup skips this session without sending it and moves on to the next
                // queued one.
                uploadNextSession();
            });
        } else {
            PririrenLog.d("Backend", "updateSessionVersionIfRequired update Session Version not required ");
            doneCallback.onDone();
        }
    }

    private void uploadCreateSessionBlocking(final Session session,
                                             final ArrayList<PelveRixScores> pelveRixPackets, final OfflineSessionSummary offlineSessionSummary) {
        // With a null or empty guid the session is posted as a new moment with the create
        // listener; otherwise the version is checked first and the update path is taken with the
        // same summary.
        if (null == session.getGuid() || session.getGuid().isEmpty()) {
            dataCoreBridge.sendOfflineSession(getCreateListener(session), session, pelveRixPackets,offlineSessionSummary);
        } else {
            updateSessionVersionIfRequired(session, () -> uploadUpdateSessionBlocking(session, pelveRixPackets,offlineSessionSummary));
        }
    }

    /**
     * Makes the same choice as the overload above for sessions without an offline summary, using
     * sendSession and sendSessionScores instead.
     */
    private void uploadCreateSessionBlocking(final Session session,
                                             final ArrayList<PelveRixScores> pelveRixPackets) {
        if (null == session.getGuid() || session.getGuid().isEmpty()) {
            dataCoreBridge.sendSession(getCreateListener(session), session, pelveRixPackets);
        } else {
            updateSessionVersionIfRequired(session, () -> uploadUpdateSessionBlocking(session, pelveRixPackets));
        }
    }

    private HttpResponseListener getCreateListener(final Session session) {

        return new HttpResponseListener(authConfig) {
            @Override
            public void onResponse(int responseCode,
                                   String response) {
                PririrenLog.d("Backend", "Upload brushing moment response code:" + responseCode +
                        " response:" + response);
                // Success needs status 201 and a body. A 201 with a null body, or a 200, counts as
                // a failure and skips to the next session.
                boolean boolFalse = (responseCode != 201 || null == response);
                if (!boolFalse) {
                    final String momentGuid = MomentUtil.Companion.getGuid(response);
                    // If no guid can be read from the body, the session is left unchanged and the
                    // queue moves on.
                    if (momentGuid != null) {
                        session.setSynced(true);
                        session.setVersion(1);//version will be 1 by default for every new session
                        session.setGuid(momentGuid);
                        session.setActive(true);
                        saveSessionLocally(session, true);

                        if (session.isMomentTypeBaseline()) {
                            /*
                            Store the last-modified timestamp of the response as the baseline sync time
                         */
                            long lastSyncedTimeStamp = MomentUtil.Companion.getLastModified(response);
                            SharedPreferencesHelper.getInstance(context).syncPreference
                                    .setBaselineLastSyncedTimeStamp(lastSyncedTimeStamp);
                        }

                        // Returning here matters: the save above already continues the queue
                        // through onSessionCloudUpdated, and falling through to uploadNextSession
                        // would advance it a second time.
                        return;
                    }
                }
                uploadNextSession();

            }
        };
    }

    private HttpResponseListener getUpdateListener(final Session session,
                                                   final ArrayList<PelveRixScores> pelveRixPackets) {
        return new HttpResponseListener(authConfig) {
            @Override
            public void onResponse(int responseCode, String response) {
                PririrenLog.d("Backend", "Update brushing moment response code:" + responseCode);
                // Only 200 counts as a successful update; 409 triggers a version refetch and
                // resend, and any other code skips this session.
                if (responseCode == 200) {
                    session.setSynced(true);
                    // The new version comes from the etag held by MomentUtil rather than from the
                    // response body; when none is held, the local version is kept.
                    final Integer etag = MomentUtil.Companion.getEtagVersion();
                    if (null != etag) {
                        session.setVersion(MomentUtil.Companion.getEtagVersion());
                    }
                    PririrenLog.d("Backend", "Updating the DB post update to cloud.");
                    saveSessionLocally(session, true);
                    if (session.isMomentTypeBaseline()) {
                        /*
                            Store the last-modified timestamp of the response as the baseline sync time
                         */
                        long lastSyncedTimeStamp = MomentUtil.Companion.getLastModified(response);
                        SharedPreferencesHelper.getInstance(context).syncPreference
                                .setBaselineLastSyncedTimeStamp(lastSyncedTimeStamp);
                    }
                } else if (responseCode == 409) {
                    MomentUtil.Companion.showDebugToast("Brushing moment version conflict with session id " + session.getSessionId());
                    PririrenLog.d("Backend", "Brushing moment version conflict current version : " + session.getVersion());
                    // The current version is fetched again using the session guid, and the emitted
                    // string is parsed as the version.
                    pendingSubscription = MomentUtil.Companion.uploadMoment(context, authConfig, session.getGuid()).subscribe(version -> {
                        PririrenLog.d("Backend", "Brushing moment version conflict read new version from server: " + version);
                        if (parseAndSetVersion(version, session)) {
                            // Saved with false so that the save callback does not advance the
                            // queue while this same session is being resent.
                            saveSessionLocally(session, false);
                            pendingSubscription.dispose();
                            // Retries the same session from the offline summary lookup onward with
                            // the fetched version; another 409 repeats this loop.
                            loadOfflineSummaryWithSynchronousCallback(pelveRixPackets, session);
                        } else {
                            pendingSubscription.dispose();
                            uploadNextSession();
                        }
                    },throwable -> {
                        PririrenLog.e("BackendError",throwable.getMessage());
                        pendingSubscription.dispose();
                        uploadNextSession();
                    });
                } else {
                    uploadNextSession();
                }
            }
        };
    }

    private void onSessionsToUploadLoaded(int id, Object brushings) {
        if (null == brushings) {
            // A null result and an empty list both end the sync at once by handing over to
            // startUpload.
            syncListener.startUpload();
        } else {
            final List<Session> sessions = (ArrayList<Session>) brushings;

            // The session count is recorded as a trace metric before the empty check, so zero is
            // reported too.
            FirebaseTraceHelper.putMetric("all_moment_sync", "brushing_moments", sessions.size());
                if (sessions.isEmpty()) {
                syncListener.startUpload();
            } else {
                PririrenLog.d("Backend", "checkForLocalBrushingMoment found sessions to upload :"
                        + sessions.size());
                sessionsToUpload = sessions;
                uploadNextSession();
            }
        }
    }


    private void loadNextMoment(int id, Object sessions1) {
        //Continues with the next session once the local copy is deleted.
        uploadNextSession();
    }

    private void onOfflineSummaryLoaded(Session session, ArrayList<PelveRixScores> pelveRixPackets, int id, Object o) {
        // A present summary selects the overloads that send it with the session; a null one falls
        // back to sending only the session and its packets.
        if (o != null) {
            final OfflineSessionSummary offlineSessionSummary = (OfflineSessionSummary) o;
            uploadCreateSessionBlocking(session, pelveRixPackets, offlineSessionSummary);
        } else {
            uploadCreateSessionBlocking(session, pelveRixPackets);
        }
    }

    /**
     * v is only logged; whether the queue advances depends only on the flag chosen by the caller
     * of saveSessionLocally.
     */
    private void onSessionCloudUpdated(boolean syncNextMoment, int id, Object v) {
        PririrenLog.i("Backend", "Session update with Data Core response = " + v);
        if (syncNextMoment)
            uploadNextSession();
    }

    /**
     * Lets updateSessionVersionIfRequired run the update upload after an optional version lookup,
     * whether that finishes at once or later.
     */
    interface DoneCallback {
        void onDone();
    }


    private void uploadUpdateSessionBlocking(final Session session, final ArrayList<PelveRixScores> pelveRixPackets, final OfflineSessionSummary summary) {
        dataCoreBridge.sendOfflineSessionMoment(getUpdateListener(session, pelveRixPackets), session, pelveRixPackets, summary);
    }

    private void uploadUpdateSessionBlocking(final Session session, final ArrayList<PelveRixScores> pelveRixPackets) {
        dataCoreBridge.sendSessionScores(getUpdateListener(session, pelveRixPackets), session, pelveRixPackets);
    }

    /**
     * Writes the session back to local storage. With syncNextMoment true the next queued session
     * starts when the write finishes; with false the caller decides how to continue.
     */
    protected void saveSessionLocally(final Session session, final boolean syncNextMoment) {
        dataCoreBridge.getTaskHandler().getSessionContainerHelper().updateSessionForCloud(session, (id, v) -> onSessionCloudUpdated(syncNextMoment, id, v), context.getContentResolver());
    }

    /**
     * Handles one session; uploadNextSession calls this for each queued item.
     */
    public void uploadBrushingSession(final Session session) {
        PririrenLog.d("Backend", "uploadBrushingSession .. ");
        if (!session.isActive()) {
            //Inactive sessions are deleted on the backend first, then locally.
            dataCoreBridge.sendMomentByName(new HttpResponseListener(authConfig) {
                @Override
                public void onResponse(int responseCode, String response) {
                    // Only 204 confirms the remote delete; on any other code the local copy is
                    // kept and the next session is tried.
                    if (responseCode == 204) {
                        // The session id is cast to int for the container helper, as in the packet
                        // lookup below.
                        deleteSessionById((int) session.getId());
                    } else {
                        uploadNextSession();
                    }
                }
            }, session.getGuid());
        } else {
            //Load the PelveRixPackets of the session
            dataCoreBridge.getTaskHandler().getPelveRixScoreContainerHelper()
                    .getPelveRixPacketsBySessionId((int) session.getId(), (id, pelveRixPackets) -> onPelveRixPacketsLoaded(session, id, pelveRixPackets), context.getContentResolver());
        }
    }

    private void onPelveRixPacketsLoaded(Session session, int id, Object pelveRixPackets) {
        // A null result stays null rather than becoming an empty list and is passed on as such to
        // the upload calls.
        final ArrayList<PelveRixScores> pelveRixPacketsArray = (null != pelveRixPackets) ? (ArrayList<PelveRixScores>) pelveRixPackets : null;
        //Load the offline summary
        loadOfflineSummaryWithSynchronousCallback(pelveRixPacketsArray, session);
    }

    private void deleteSessionById(int id) {
        dataCoreBridge.getTaskHandler().getSessionContainerHelper().deleteSessionBySessionId(id,
                this::loadNextMoment,
                context.getContentResolver());
    }

    /**
     * With three queued sessions, successive calls send indices 0, 1 and 2, and the fourth call
     * reaches startUpload.
     */
    void uploadNextSession() {
        if (sessionsToUpload == null) {
            syncListener.startUpload();
        } else if (sessionsToUpload.size() > uploadIndex) {
            final int i = uploadIndex++;
            final List<Session> brushings = sessionsToUpload;
            uploadBrushingSession(brushings.get(i));
        } else {
            syncListener.startUpload();
        }
    }

    /**
     * When no profile is cached nothing is loaded, and syncListener is not notified either.
     */
    public void uploadPendingSessions() {

        PririrenLog.d("Backend", "checkForLocalBrushingMoment to upload");
        if (AppServices.getCache(context).getProfile() != null) {
            // The results arrive in onSessionsToUploadLoaded, which starts the upload chain.
            dataCoreBridge.getTaskHandler().getSessionContainerHelper().getSessionsToUploadToCloud(AppServices.getCache(context).getProfile().id, this::onSessionsToUploadLoaded, context.getContentResolver());
        }
    }
}
