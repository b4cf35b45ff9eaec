package com.philips.cdp.ohc.pririren.backend.communication;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;
import com.philips.cdp.ohc.pririren.backend.communication.locale.DeviceLocale;
import com.philips.cdp.ohc.pririren.backend.communication.locale.DeviceLocaleUpdateRequest;
import com.philips.cdp.ohc.pririren.backend.communication.moment.DeleteMomentRequest;
import com.philips.cdp.ohc.pririren.backend.communication.moment.GetMomentRequest;
import com.philips.cdp.ohc.pririren.backend.communication.moment.GetMomentsRequest;
import com.philips.cdp.ohc.pririren.backend.communication.moment.SinceMomentRequest;
import com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment.UserSettingsMomentPostRequest;
import com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment.UserSettingsMomentUpdateRequest;
import com.philips.cdp.ohc.pririren.backend.communication.pushnotification.PushNotificationData;
import com.philips.cdp.ohc.pririren.backend.communication.pushnotification.PushNotificationRegistrationDataSender;
import com.philips.cdp.ohc.pririren.backend.communication.pushnotification.PushNotificationUnRegistrationDataSender;
import com.philips.cdp.ohc.pririren.coco.CoCoManager;
import com.philips.cdp.ohc.pririren.coco.CocoStatus;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport;
import com.philips.cdp.ohc.pririren.LogHelper;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLike;
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.Insight;
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMap;
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeekly;
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMap;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance;
import com.philips.cdp.ohc.utility.datamodel.model.moment.Moment;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.platform.authsatk.AuthSatkException;

import java.util.List;
import java.util.Map;

import auth.AccessTokenCallback;
import elvivik.sync.MomentPostTask;
import elvivik.sync.MomentPostWithIdTask;
import app.brushing.moments.BrushingMomentUploadClient;
import app.brushing.moments.OfflineSessionMomentRequest;
import app.brushing.moments.ScoredOfflineMomentRequest;
import app.brushing.moments.SessionMomentRequest;
import privanex.WeeklyPrivaNexInsightClient;
import privanex.WeeklyPrivaNexMapClientFactory;
import com.philips.cdp.ohc.pririren.backend.communication.circuitbreaker.CircuitBreakManager;
import contentlike.ContentLikeClientRequest;
import contentlike.ContentLikeUpdateRequest;
import insight.moment.InsightMomentLoader;
import insight.moment.InsightRequestFactory;
import prisavo.PrisaVoMapRequestFactory;
import prisavo.PrisaVoMapUpdateRequest;
import insight.weekly.InsightWeeklyClientFactory;
import insight.weekly.InsightWeeklyMomentUpdateRequest;
import com.philips.cdp.ohc.pririren.backend.communication.moment.insurancemoment.CreateInsuranceMomentDataSender;
import com.philips.cdp.ohc.pririren.backend.communication.moment.insurancemoment.UpdateInsuranceMomentDataSender;
import pririren.moment.MomentUploadTask;

/**
 * Entry point for backend calls. Each send method builds a one-shot request bound to this manager
 * and a main-looper Handler, then sends it. Also holds the login helper, circuit breaker and
 * upload manager that gate moment sync.
 */
public class DataCoreManager {

    private final Context context;

    /**
     * Returns the same fixed platform identifier string on every call.
     */
    public String getPlatformId() {
        return "16";
    }

    private final LoginSessionHelper loginHelper;
    private final CategoryProductInfo remoteConfig;
    private final DataCoreTaskHandler taskHandler;
    private final CircuitBreakManager circuitBreaker;
    private final DataUploadManager dataSyncManager;

    /**
     * This and the other GetMomentsRequest helpers differ only in the moment type string they
     * pass.
     */
    public void sendInsights(HttpResponseListener httpResponseListener) {
        GetMomentsRequest insights = new GetMomentsRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, "Insights");
        insights.sendData();
    }

    public void sendInsightsWeekly(HttpResponseListener httpResponseListener) {
        GetMomentsRequest insights = new GetMomentsRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, "InsightsWeekly");
        insights.sendData();
    }

    public void sendInsuranceMoment(HttpResponseListener httpResponseListener) {
        GetMomentsRequest insights = new GetMomentsRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, "Insurance");
        insights.sendData();
    }

    public void sendMomentData(HttpResponseListener httpResponseListener, String momentId) {
        GetMomentRequest dataRequest = new GetMomentRequest(new Handler(Looper.getMainLooper()), httpResponseListener, this, momentId);
        dataRequest.sendData();
    }

    public String getUserId2() {
        return getCoCoManager().getPlfAuthSatk().getUserId();
    }

    /**
     * Rinse, Baseline, Brushing and Floss are fetched with SinceMomentRequest rather than
     * GetMomentsRequest.
     */
    public void sendRinse(HttpResponseListener httpResponseListener) {
        SinceMomentRequest rinse = new SinceMomentRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, "Rinse");
        rinse.sendData();
    }

    public void sendInsightMap(HttpResponseListener httpResponseListener) {
        GetMomentsRequest insights = new GetMomentsRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, "InsightMapMoment");
        insights.sendData();
    }

    public void sendUserSettings(HttpResponseListener httpResponseListener) {
        GetMomentsRequest insights = new GetMomentsRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, "UserSettings");
        insights.sendData();
    }

    public void sendWeeklyInsightsMoment(HttpResponseListener httpResponseListener) {
        GetMomentsRequest insights = new GetMomentsRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, "WeeklyPrivaNexInsights");
        insights.sendData();
    }

    /**
     * uploadIfReady checks this first, so a sync already running is not started again.
     */
    public boolean isUploadInProgress() {
        return dataSyncManager.isDataUploadInProgress();
    }

    /**
     * Refresh Token
     *
     * @param accessTokenCallback AccessTokenCallback
     * @param whoIsCalling        String
     */
    public void refreshToken(final AccessTokenCallback accessTokenCallback, final String whoIsCalling) {
        // Soft refresh: reports success at once if the token was refreshed within the last 50
        // minutes.
        refreshTokenWithHardFlag(accessTokenCallback, false, whoIsCalling);
    }

    /**
     * Refresh access token
     *
     * @param accessTokenCallback AccessTokenCallback
     * @param hardRefresh         boolean
     * @param whoIsCalling        String
     */
    public void refreshTokenWithHardFlag(final AccessTokenCallback accessTokenCallback, boolean hardRefresh, final String whoIsCalling) {
        // The caller's callback gets the helper's result. From the main thread, the result arrives
        // later on the main looper; from any other thread, this call blocks until the refresh
        // ends.
        loginHelper.refreshAccessToken(new AccessTokenCallback() {
            @Override
            public void onError(AuthSatkException e) {
                accessTokenCallback.onError(e);
            }

            @Override
            public void onSuccess() {
                accessTokenCallback.onSuccess();
            }
        }, hardRefresh, whoIsCalling);
    }

    public void registerUploadListener(UploadListener uploadListener) {
        dataSyncManager.setListener(uploadListener);
    }

    public void sendElviVikData(HttpResponseListener httpResponseListener, ElviVik object, String momentId) {
        MomentPostWithIdTask elviVik = new MomentPostWithIdTask(this, new Handler(Looper.getMainLooper()), httpResponseListener, momentId, object);
        elviVik.sendData();
    }

    public void sendSessionScores(HttpResponseListener httpResponseListener, Session sessionObject, List<PelveRixScores> scoresObject) {
        SessionMomentRequest sessionSummary = new SessionMomentRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, sessionObject, scoresObject);
        sessionSummary.sendData();
    }

    public void sendOfflineSessionMoment(HttpResponseListener httpResponseListener, Session sessionObject, List<PelveRixScores> scoresObject, OfflineSessionSummary summaryObject) {
        OfflineSessionMomentRequest offlineSession = new OfflineSessionMomentRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, sessionObject, scoresObject, summaryObject);
        offlineSession.sendData();
    }

    public void sendContentLikeData(HttpResponseListener httpResponseListener, ContentLike object, String momentId) {
        ContentLikeUpdateRequest contentlike = new ContentLikeUpdateRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, momentId, object);
        contentlike.sendData();
    }

    public void sendDeviceLocale(HttpResponseListener httpResponseListener, DeviceLocale object) {
        // With no logged-in user nothing is sent and the listener is never called.
        if (loginHelper.isUserLoggedIn()) {
            DeviceLocaleUpdateRequest devicelocale = new DeviceLocaleUpdateRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, object);
            devicelocale.sendData();
        }
    }

    public void sendInsightData(HttpResponseListener httpResponseListener, Insight object, String momentId) {
        InsightMomentLoader insightdata = new InsightMomentLoader(this, new Handler(Looper.getMainLooper()), httpResponseListener, momentId, object);
        insightdata.sendData();
    }

    public void sendInsightWeeklyData(HttpResponseListener httpResponseListener, InsightWeekly object, String momentId) {
        InsightWeeklyMomentUpdateRequest insightweekly = new InsightWeeklyMomentUpdateRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, momentId, object);
        insightweekly.sendData();
    }

    public void sendInsuranceData(HttpResponseListener httpResponseListener, Insurance object) {
        // Insurance requests also take the Context, unlike most other senders here.
        UpdateInsuranceMomentDataSender insurance = new UpdateInsuranceMomentDataSender(this, new Handler(Looper.getMainLooper()), httpResponseListener, object, context);
        insurance.sendData();
    }

    public void setRefreshTime(long timeInMillis) {
        // Overwrites the stored refresh time, which moves the 50-minute window used by soft
        // refreshes.
        loginHelper.saveRefreshTime(timeInMillis);
    }

    public void sendPrisaVoMapData(HttpResponseListener httpResponseListener, PrisaVoMap object, String momentId) {
        PrisaVoMapUpdateRequest insightsessionmap = new PrisaVoMapUpdateRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, momentId, object);
        insightsessionmap.sendData();
    }

    public void sendUserSettingsMomentData(HttpResponseListener httpResponseListener, UserSettingsMoment object, String momentId) {
        UserSettingsMomentUpdateRequest usersettings = new UserSettingsMomentUpdateRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, momentId, object);
        usersettings.sendData();
    }

    public void sendWeeklySummaryMapData(HttpResponseListener httpResponseListener, InsightWeeklyPrivaNexMap object, String momentId) {
        WeeklyPrivaNexInsightClient request = new WeeklyPrivaNexInsightClient(this, new Handler(Looper.getMainLooper()), httpResponseListener, momentId, object);
        request.sendData();
    }

    /**
     * The login helper and remote config are read from Module dependencies once, here.
     */
    public DataCoreManager(Context context) {
        this.context = context;
        Module module = Module.INSTANCE;
        // This is the shared helper from Module, so refresh state is shared with every other
        // holder of it.
        loginHelper = module.getDependencies().getLoginSessionHelper();
        remoteConfig = module.getDependencies().getRemoteConfig();
        taskHandler = new DataCoreTaskHandler();
        dataSyncManager = new DataUploadManager(context);
        circuitBreaker = new CircuitBreakManager(context);
    }

    public void sendElviVik(HttpResponseListener httpResponseListener, ElviVik object) {
        MomentPostTask elvivik = new MomentPostTask(this, new Handler(Looper.getMainLooper()), httpResponseListener, object, context);
        elvivik.sendData();
    }

    /**
     * Starts a full moment sync only when every gate passes: no upload running, circuit closed,
     * user logged in, consent fetch complete, and cloud supported by the remote config.
     * Synchronized so the checks and the start do not interleave between callers on this manager.
     */
    public synchronized void uploadIfReady() {
        // Logs every gate value first, so a skipped sync can be traced to its cause.
        LogHelper.logInfo("Platform", "isCircuitClosed: " + circuitBreaker.isCircuitBreakerClosed() + ", User Login: " + loginHelper.isUserLoggedIn() + ", isDataUploadInProgress: " + isUploadInProgress()
                + ", Consent Fetch status : " + String.valueOf(Module.INSTANCE.getDependencies().getConsentManager().getConsentInit().getStatus()) + ", Non Login country check : " + isNonLoginCountry());
        if (!isUploadInProgress() && circuitBreaker.isCircuitBreakerClosed()
                && loginHelper.isUserLoggedIn()
                && isConsentComplete()
                && !isNonLoginCountry()) {
            dataSyncManager.startAllMomentSync();
        }
    }

    private boolean isConsentComplete() {
        return Module.INSTANCE.getDependencies().getConsentManager().getConsentInit().getStatus() == CocoStatus.Status.COMPLETE;
    }

    /**
     * True when the remote config marks the cloud as unsupported; uploadIfReady then skips
     * syncing.
     */
    private boolean isNonLoginCountry() {
        return ProductConfigSupport.INSTANCE.isPhCloudUnsupported(remoteConfig);
    }

    public void sendSession(HttpResponseListener httpResponseListener, Session sessionObject, List<PelveRixScores> scoresObject) {
        BrushingMomentUploadClient session = new BrushingMomentUploadClient(this, new Handler(Looper.getMainLooper()), httpResponseListener, sessionObject, scoresObject);
        session.sendData();
    }

    public void sendOfflineSession(HttpResponseListener httpResponseListener, Session sessionObject, List<PelveRixScores> scoresObject, OfflineSessionSummary summaryObject) {
        ScoredOfflineMomentRequest sessionrequest = new ScoredOfflineMomentRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, sessionObject, scoresObject, summaryObject);
        sessionrequest.sendData();
    }

    public void sendContentLike(HttpResponseListener httpResponseListener, ContentLike object) {
        ContentLikeClientRequest contentlikegrid = new ContentLikeClientRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, object);
        contentlikegrid.sendData();
    }

    public void sendInsight(HttpResponseListener httpResponseListener, Insight object) {
        InsightRequestFactory insight = new InsightRequestFactory(this, new Handler(Looper.getMainLooper()), httpResponseListener, object);
        insight.sendData();
    }

    public void sendInsightWeekly(HttpResponseListener httpResponseListener, InsightWeekly object) {
        InsightWeeklyClientFactory insightweekly = new InsightWeeklyClientFactory(this, new Handler(Looper.getMainLooper()), httpResponseListener, object);
        insightweekly.sendData();
    }

    public void sendInsurance(HttpResponseListener httpResponseListener, Insurance object) {
        CreateInsuranceMomentDataSender insurance = new CreateInsuranceMomentDataSender(this, new Handler(Looper.getMainLooper()), httpResponseListener, object, context);
        insurance.sendData();
    }

    public void sendMoment(HttpResponseListener httpResponseListener, Moment object, String momentId) {
        MomentUploadTask moment = new MomentUploadTask(this, new Handler(Looper.getMainLooper()), httpResponseListener, object, momentId);
        moment.sendData();
    }

    public void registerPushNotification(HttpResponseListener httpResponseListener, PushNotificationData object) {
        PushNotificationRegistrationDataSender registerpush = new PushNotificationRegistrationDataSender(this, new Handler(Looper.getMainLooper()), httpResponseListener, object);
        registerpush.sendData();
    }

    public void unregisterPushNotification(HttpResponseListener httpResponseListener) {
        // Unregisters with the FCM token last saved in preferences, not a freshly fetched one.
        String fcmToken = SharedPreferencesHelper.getInstance(context).firebasePreference.getFcmToken();
        PushNotificationUnRegistrationDataSender unregisterpush = new PushNotificationUnRegistrationDataSender(this, new Handler(Looper.getMainLooper()), httpResponseListener, fcmToken);
        unregisterpush.sendData();
    }

    public void sendPrisaVoMap(HttpResponseListener httpResponseListener, PrisaVoMap object) {
        PrisaVoMapRequestFactory insightsessionmap = new PrisaVoMapRequestFactory(this, new Handler(Looper.getMainLooper()), httpResponseListener, object);
        insightsessionmap.sendData();
    }


    public void sendDeviceData(HttpResponseListener httpResponseListener, Map<String, String> object){
        DeviceDataRequest devicedata = new DeviceDataRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, object);
        devicedata.sendData();
    }

    public void sendUserSettingsMoment(HttpResponseListener httpResponseListener, UserSettingsMoment object) {
        UserSettingsMomentPostRequest usersettings = new UserSettingsMomentPostRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, object);
        usersettings.sendData();
    }

    public void sendWeeklySummaryMap(HttpResponseListener httpResponseListener, InsightWeeklyPrivaNexMap object) {
        WeeklyPrivaNexMapClientFactory request = new WeeklyPrivaNexMapClientFactory(this, new Handler(Looper.getMainLooper()), httpResponseListener, object);
        request.sendData();
    }

    public void sendMomentByName(HttpResponseListener httpResponseListener, String momentName) {
        // Sends a DeleteMomentRequest for the given moment name.
        DeleteMomentRequest deletemoment = new DeleteMomentRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, momentName);
        deletemoment.sendData();
    }


    String getAccessToken2() {
        // Read from the auth SDK on every call, so a refreshed token is picked up without caching
        // here.
        return getCoCoManager().getPlfAuthSatk().getAccessToken();
    }

    public String getAuthorizationHeader() {
        LogHelper.logInfo("Platform", "DataCoreManager AuthsatkToken requested");
        // The header value is the lowercase scheme "bearer", one space, then the current access
        // token.
        return "bearer " + getAccessToken2();
    }

    public void sendBaseline(HttpResponseListener httpResponseListener) {
        SinceMomentRequest baseline = new SinceMomentRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, "Baseline");
        baseline.sendData();
    }

    public void sendElviVikMoment(HttpResponseListener httpResponseListener) {
        GetMomentsRequest elvivik = new GetMomentsRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, "ElviVik");
        elvivik.sendData();
    }

    public void sendBrushing(HttpResponseListener httpResponseListener) {
        SinceMomentRequest brushing = new SinceMomentRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, "Brushing");
        brushing.sendData();
    }

    private CoCoManager getCoCoManager() {
        return Module.INSTANCE.getDependencies().getCoCoManager();
    }

    public CircuitBreakManager getCircuitBreaker() {
        // Exposes the same breaker instance that uploadIfReady consults.
        return circuitBreaker;
    }

    public void sendContentLikeMoment(HttpResponseListener httpResponseListener) {
        GetMomentsRequest contentlike = new GetMomentsRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, "ContentLike");
        contentlike.sendData();
    }

    public DataCoreTaskHandler getTaskHandler() {
        // One handler per manager, created in the constructor and shared by all callers.
        return taskHandler;
    }

    public void sendFloss(HttpResponseListener httpResponseListener) {
        SinceMomentRequest floss = new SinceMomentRequest(this, new Handler(Looper.getMainLooper()), httpResponseListener, "Floss");
        floss.sendData();
    }
}
