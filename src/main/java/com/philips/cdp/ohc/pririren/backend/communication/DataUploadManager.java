/*
 * Chains the upload of the user's moments as a sequence of stages linked by UploadListener
 * callbacks. startAllMomentSync runs only when GdprLaunchHelper.isPersonalConsentRequired returns
 * true. It marks the upload in progress, starts the "all_moment_sync" trace and uploads user
 * settings, whose listener moves on to the ElviVik upload state. startBrushingSync uploads
 * baseline sessions, then brushing moments, then the insurance state, each stage started by the
 * previous stage's listener. Upload states run through the shared completionHandler, which
 * onStateComplete starts. A stopped stage or an opened circuit breaker ends in onAllSyncComplete,
 * which clears the flag and calls the outside listener's startUpload.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates.ElviVikUploadState;
import com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates.DeviceDataUploadState;
import com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates.RinseMomentUploadState;
import com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates.UploadContentLikeMomentState;
import com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates.UploadPrisaVoMapMomentState;
import com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates.UploadInsightWeeklyPrivaNexMapMomentState;
import com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates.UploadInsightWeeklyMomentState;
import com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates.UploadInsightsGenericMomentState;
import com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates.UploadInsuranceMomentState;
import com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates.UploadRinseMomentState;
import com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates.UploadState;
import com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment.UserSettingsUpdateHelper;
import com.philips.cdp.ohc.pririren.gdpr.consenthandlers.GdprLaunchHelper;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import app.brushing.moments.BaselineSessionUploader;
import app.brushing.moments.BrushingMomentSync;
import app.resources2.FirebaseTraceHelper;
import circuitbreaker.BackendRequest;

public class DataUploadManager implements BackendRequest {
    private final Context context;
    /**
     * The upload states below are created lazily by their getters, once per manager, and each is
     * handed this manager.
     */
    private ElviVikUploadState elviVikUploadState;
    private DeviceDataUploadState flossUploadState;
    private UploadInsightsGenericMomentState insightsGenericUploadState;
    private UploadInsightWeeklyPrivaNexMapMomentState insightWeeklyPrivaNexMapUploadState;
    private UploadPrisaVoMapMomentState prisaVoMapUploadState;
    private UploadInsightWeeklyMomentState insightWeeklyUploadState;
    private UploadRinseMomentState insightsUploadState;
    private UploadContentLikeMomentState contentLikeUploadState;
    private RinseMomentUploadState rinseUploadState;
    private UploadInsuranceMomentState insuranceUploadState;
    /**
     * Outside listener, whose startUpload is called whenever a sync ends; it may be null.
     */
    private UploadListener listener;
    /**
     * The state that onStateComplete starts next. It is set by the stage listeners or by
     * setCompletionHandler, and must not be null when onStateComplete runs.
     */
    private UploadState completionHandler;
    /**
     * True from startAllMomentSync until onAllSyncComplete; startBrushingSync does not set it.
     */
    private boolean uploadInProgress;

    /**
     * Listener for the user-settings stage. When that stage finishes, the ElviVik upload state
     * becomes the completion handler and is started at once; a stop ends the whole sync.
     */
    UploadListener userSettingsListener = new UploadListener() {
        @Override
        public void onUploadStopped() {
            onAllSyncComplete();
        }

        @Override
        public void startUpload() {
            PririrenLog.d("Backend", "Start uploading ......UploadElviVikMomentState");
            completionHandler = getElviVikUploadState();
            onStateComplete();
        }
    };

    /**
     * Second link of the brushing chain: after the baseline sessions, it uploads pending brushing
     * moments with insuranceListener as the next link.
     */
    private final UploadListener brushingMomentListener = new UploadListener() {
        private void startBrushingMomentSync() {
            new BrushingMomentSync(context, insuranceListener, DataUploadManager.this).uploadPendingSessions();
        }

        @Override
        public void onUploadStopped() {
            onAllSyncComplete();
        }

        @Override
        public void startUpload() {
            PririrenLog.d("Backend", "Start uploading ......BrushingMomentUpdateHelper");
            startBrushingMomentSync();
        }
    };
    /**
     * Last link of the brushing chain: it starts the insurance upload state through
     * completionHandler.
     */
    private final UploadListener insuranceListener = new UploadListener() {
        @Override
        public void onUploadStopped() {
            onAllSyncComplete();
        }

        @Override
        public void startUpload() {
            PririrenLog.d("Backend", "Start uploading ......UploadInsuranceMomentState");
            completionHandler = getInsuranceUploadState();
            onStateComplete();
        }
    };

    public DataUploadManager(Context context) {
        // Starts with no outside listener; one can be set later with setListener.
        this(context, null);
    }

    public DataUploadManager(Context context, UploadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void startUserSettingsUpload() {
        // Creates a new helper for each sync, with userSettingsListener as the next step.
        new UserSettingsUpdateHelper(context, userSettingsListener, this).startUpload();
    }

    @Override
    public void openCircuitBreaker() {
        PririrenLog.d("CircuitBreakManager", "Data upload Manager openCircuitBreaker");
        AppServices.getBackendService(context).getCircuitBreaker().openCircuitBreaker();
        onAllSyncComplete();
    }

    @Override
    public void closeCircuitBreaker() {
        AppServices.getBackendService(context).getCircuitBreaker().closeCircuitBreaker();
    }

    public ElviVikUploadState getElviVikUploadState() {
        if (elviVikUploadState == null) {
            elviVikUploadState = new ElviVikUploadState(context, this);
        }
        return elviVikUploadState;
    }

    public UploadContentLikeMomentState getContentLikeUploadState() {
        if (contentLikeUploadState == null) {
            contentLikeUploadState = new UploadContentLikeMomentState(context, this);
        }
        return contentLikeUploadState;
    }

    public DeviceDataUploadState getFlossUploadState() {
        if (flossUploadState == null) {
            flossUploadState = new DeviceDataUploadState(context, this);
        }
        return flossUploadState;
    }

    public UploadRinseMomentState getPrisaVoUploadState() {
        if (insightsUploadState == null) {
            insightsUploadState = new UploadRinseMomentState(context, this);
        }
        return insightsUploadState;
    }

    public UploadInsightsGenericMomentState getInsightsGenericUploadState() {
        if (insightsGenericUploadState == null) {
            insightsGenericUploadState = new UploadInsightsGenericMomentState(context, this);
        }
        return insightsGenericUploadState;
    }

    public UploadPrisaVoMapMomentState getPrisaVoMapUploadState() {
        if (prisaVoMapUploadState == null) {
            prisaVoMapUploadState = new UploadPrisaVoMapMomentState(context, this);
        }
        return prisaVoMapUploadState;
    }

    public UploadInsightWeeklyPrivaNexMapMomentState getInsightWeeklyPrivaNexMapUploadState() {
        if (insightWeeklyPrivaNexMapUploadState == null) {
            insightWeeklyPrivaNexMapUploadState = new UploadInsightWeeklyPrivaNexMapMomentState(context, this);
        }
        return insightWeeklyPrivaNexMapUploadState;
    }

    public UploadInsightWeeklyMomentState getInsightWeeklyUploadState() {
        if (insightWeeklyUploadState == null) {
            insightWeeklyUploadState = new UploadInsightWeeklyMomentState(context, this);
        }
        return insightWeeklyUploadState;
    }

    public UploadInsuranceMomentState getInsuranceUploadState() {
        if (insuranceUploadState == null) {
            insuranceUploadState = new UploadInsuranceMomentState(context, this);
        }
        return insuranceUploadState;
    }

    public RinseMomentUploadState getRinseUploadState() {
        if (rinseUploadState == null) {
            rinseUploadState = new RinseMomentUploadState(context, this);
        }
        return rinseUploadState;
    }

    public boolean isDataUploadInProgress() {
        PririrenLog.d("Backend", "isDataUploadInProgress:" + uploadInProgress);
        return uploadInProgress;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void setCompletionHandler(UploadState completionHandler) {
        this.completionHandler = completionHandler;
    }

    public void startAllMomentSync() {
        // Returns without starting anything, and without touching uploadInProgress, when
        // isPersonalConsentRequired is false.
        if (!GdprLaunchHelper.isPersonalConsentRequired(SharedPreferencesHelper.getInstance(context)))
            return;
        uploadInProgress = true;
        FirebaseTraceHelper.startTrace("all_moment_sync");
        startUserSettingsUpload();
    }

    public void startBrushingSync() {
        // Starts with the baseline sessions; brushingMomentListener and insuranceListener carry
        // the chain on to brushing moments and then insurance.
        new BaselineSessionUploader(context, brushingMomentListener, this).uploadPendingSessions();
    }

    public void onAllSyncComplete() {
        uploadInProgress = false;
        FirebaseTraceHelper.stopTrace("all_moment_sync");

        // Reads the field once, so the null check and the call use the same listener even if
        // setListener changes it in between.
        UploadListener listenerToNotify = listener;
        if (listenerToNotify != null)
            listenerToNotify.startUpload();
    }

    /**
     * Starts whichever state is current; a null completionHandler throws NullPointerException.
     */
    public void onStateComplete() {
        completionHandler.startSync();
    }
}
