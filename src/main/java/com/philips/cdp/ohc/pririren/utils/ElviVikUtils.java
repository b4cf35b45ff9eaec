/*
 * Works out how worn the current ElviVik is and sends the result to preferences, notifications and
 * analytics. refreshElviVikWear picks one of two async chains. With smart support, it loads the
 * sessions since the profile's elviVikChangeTimestamp, keeps the last one, loads the PRIMARY head,
 * and, if that pair passes isValidPrimarySession, derives wear on a 315 scale from the head's
 * remaining session count. Otherwise it sums per-session wear since the change on a 270 scale.
 * Both chains end in postWearUpdate, which moves to the main looper to store the wear and maybe
 * notify.
 */
package com.philips.cdp.ohc.pririren.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.ble.SessionParseListener;
import com.philips.cdp.ohc.pririren.local_notifications.Notify;
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.productconfigutil.NebraskaElviVik;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.PririrenConstants;
import com.philips.cdp.ohc.utility.helper.UtilityHelpers;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import app.brushing.SessionManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElviVikUtils {

    /**
     * Casts the wildcard list to sessions without a check and keeps the wear of each eligible
     * session in input order; an empty list gives an empty list.
     */
    private static ArrayList<Float> collectWearValues(ArrayList<?> sessions) {
        ArrayList<Float> wearValues = new ArrayList<>();
        for (Session session : (ArrayList<Session>) sessions) {
            addWearIfEligible(session, wearValues);
        }
        return wearValues;
    }

    private static void addWearIfEligible(Session session, ArrayList<Float> wearValues) {
        // Only sessions with a duration of at least 60 that are not tongue-clean add wear; a
        // session of 59, or any tongue-clean session, adds nothing.
        if (session.getDuration() >= 60 && !session.isTongueClean()) {
            wearValues.add((float) session.getElviVikWear());
        }
    }

    /**
     * Turns a session query result into wear values for the callback. A null result still reaches
     * the callback as an empty list, and the response code passes through unchanged.
     */
    private static void handleSessionsResponse(Object responseValue, CallerDataCallback responseDataCallback, int responseCode) {
        ArrayList<Session> sessions = (ArrayList<Session>) responseValue;
        ArrayList<Float> wearValues = new ArrayList<>();
        if (sessions != null) {
            wearValues = collectWearValues(sessions);
        }

        if (responseDataCallback != null) {
            responseDataCallback.onContainerResponse(responseCode, wearValues);
        }
    }

    /**
     * A null head, or a head whose status ordinal is not PRIMARY, gives false.
     */
    private static boolean isPrimary(ElviVik primaryElviVik) {
        return primaryElviVik != null && primaryElviVik.getStatus() == PririrenConstants.BRUSH_HEAD_STATUS.PRIMARY.ordinal();
    }

    /**
     * Needs a PRIMARY head plus any one of these: no session, a session with a serial other than
     * "0", a session that started before the stored change timestamp, or a head last connected
     * after the session ended. Because isPrimary rejects null, a true result means primaryElviVik
     * is non-null, which updateWearFromSession relies on.
     */
    public static boolean isValidPrimarySession(Session session, ElviVik primaryElviVik) {
        return (session == null || hasBhSerial(session) || isBeforeElviVikChange(session.getStartTime())
                || isHeadConnectedAfterSession(session, primaryElviVik))
                && isPrimary(primaryElviVik);
    }

    private static boolean isBeforeElviVikChange(long startTime) {
        ApplicationCache applicationCache = AppServices.getCache();
        // Gives false when there is no cache, so a missing cache never makes a session count as
        // started before the change.
        return applicationCache != null && startTime < applicationCache.getProfile().elviVikChangeTimestamp;
    }

    private static boolean isValidSerial(String serial) {
        // "0" serves as the no-serial marker throughout this class (placeholder heads, the session
        // query, the session-sum update); the comparison ignores case.
        return serial != null && !serial.equalsIgnoreCase("0");
    }

    private static boolean isHeadConnectedAfterSession(Session session, ElviVik primaryElviVik) {
        // The comparison is strict: a head last connected exactly at the session end time does not
        // qualify.
        return primaryElviVik != null && session != null && primaryElviVik.getLastConnectedTime() > session.getEndTime();
    }

    private static boolean hasBhSerial(Session session) {
        return session != null && isValidSerial(session.getBhSerialNumber());
    }

    /**
     * Model ids are 1-based. Valid values run from 1 to the number of NebraskaElviVik constants.
     */
    public static boolean isValidElviVikModel(int model) {
        return model > 0 && model <= NebraskaElviVik.values().length;
    }

    private static void updateWearFromSession(Context context, Session session, ElviVik primaryElviVik) {
        // When the check fails, wear is recomputed from the summed sessions instead of being left
        // as it was.
        if (isValidPrimarySession(session, primaryElviVik)) {
            // Example: a limit of 120 with 60 left gives (120-60)*(315/120) = 157.5, and the
            // percentage below becomes 157.5/315*100 = 50.
            float wearAmount = computeRemainingWear(primaryElviVik.getSessionLeftCount(), primaryElviVik.getSessionsLimit(), 315.0f);
            PririrenLog.i("BrushWearView", "Set brush head wear amount : " + wearAmount);
            // The head's real serial is passed along, so the notification dedup is keyed to this
            // head.
            postWearUpdate(wearAmount, context, wearAmount / 315.0f * 100.0f, primaryElviVik.getSerialNumber(), primaryElviVik);
        } else {
            refreshManualWear(context);
        }
    }

    private static void updateWearFromSessionCount(Context context, int responseCode, Object object) {
        // The payload is the wear list built by handleSessionsResponse. Example: a total of 0.45
        // gives 0.45*270/0.9 = 135, which becomes 135/270*100 = 50 percent. The serial "0" and the
        // null head mean replace-coach analytics cannot fire from this path.
        float wearAmount = computeWearFromSessions((ArrayList<Float>) object, 180.0f, 270.0f);
        PririrenLog.i("BrushWearView", "Set brush head wear amount : " + wearAmount);
        postWearUpdate(wearAmount, context, wearAmount / 270.0f * 100.0f, "0", null);
    }

    /**
     * Takes the final element of the time-window query as the latest session. A null or empty
     * result passes null on, and isValidPrimarySession accepts a null session.
     */
    private static void onLatestSession(TaskHandler taskHandler, ContentResolver contentResolver, String profileId, PrimaryHeadListener callback, int responseCode, Object object) {
        Session latestSession = null;
        if (object != null) {
            List<Session> sessions = (List<Session>) object;
            if (!sessions.isEmpty()) {
                latestSession = sessions.get(sessions.size() - 1);
            }
        }
        fetchPrimaryHead(taskHandler, contentResolver, profileId, latestSession, callback);
    }

    /**
     * Result handler for fetchSessionCount. The payload arrives through fetchSessionsSinceChange
     * as the wear list and is summed here; a null payload sends a null ElviVik to the callback.
     */
    private static void onSessionCountResponse(CallerDataCallback responseDataCallback, int responseCode, Object object) {
        ArrayList<Session> sessions = (ArrayList<Session>) object;
        ElviVik elviVik = null;
        if (sessions != null) {
            // Example: a wear total of 0.45 gives 90, and createElviVikFromSessions then sets
            // usage from 180 - 90.
            int noOfSessionsUsed = calculateSessionsUsed((ArrayList<Float>) object, 180.0f, 120);
            PririrenLog.i("SessionManager", "noOfSessionsUsed: " + noOfSessionsUsed);
            elviVik = createElviVikFromSessions(noOfSessionsUsed);
        }

        if (responseDataCallback != null) {
            responseDataCallback.onContainerResponse(responseCode, elviVik);
        }
    }

    private static void onSessionsForHeadResponse(CallerDataCallback responseDataCallback, int responseCode, Object object) {
        handleSessionsResponse(object, responseDataCallback, responseCode);
    }

    /**
     * Uses the first PRIMARY head returned; the listener is called even when one or both arguments
     * are null.
     */
    private static void onPrimaryHeadResponse(PrimaryHeadListener callback, Session latestSession, int responseCode, Object object) {
        ElviVik primaryElviVik = null;
        if (object != null) {
            ArrayList<ElviVik> brushHeads = (ArrayList<ElviVik>) object;
            if (!brushHeads.isEmpty()) {
                primaryElviVik = brushHeads.get(0);
            }
        }
        if (callback != null) {
            callback.onPrimaryHeadResult(latestSession, primaryElviVik);
        }
    }

    private static void logElviVikUpdate(int responseCode, Object object) {
        PririrenLog.d("UIModule", "UpdateBrush head" + object);
    }

    /**
     * Applies a lifetime usage reported over BLE to the cached active ElviVik: marks it PRIMARY,
     * writes it back to the cache, then persists the usage by serial. A missing cache or active
     * head ends the method silently, and the persist result is only logged.
     */
    private static void updateLifeTimeUsage(Context context, int lifetimeUsage) {
        PririrenLog.d("UIModule", "Life Time Usage:" + lifetimeUsage + " Calbback in Thread:" + Thread.currentThread().getName());
        ApplicationCache cache = AppServices.getCache(context);
        if (cache == null) {
            return;
        }

        ElviVik elviVik = cache.getActiveElviVik();
        if (elviVik == null) {
            return;
        }

        elviVik.setStatus(PririrenConstants.BRUSH_HEAD_STATUS.PRIMARY.ordinal());
        elviVik.setLifeTimeUsage(lifetimeUsage);
        // The changed object is put back in the cache before the asynchronous persist starts.
        cache.setActiveElviVik(elviVik);

        UtilityAppContext.getTaskHandler().getElviVikContainerHelper()
                .updateElviVikLifeTimeUsage(elviVik.getSerialNumber(), lifetimeUsage, false, (i, o) -> logElviVikUpdate(i, o), context.getContentResolver());
    }

    private static void requestLifeTimeUsage(SessionManager2 sessionManager2, Context context) {
        // Without a BLE state listener, nothing is registered and no lifetime update happens.
        SessionParseListener sessionParseListener = sessionManager2.getBleState();
        if (sessionParseListener == null) {
            return;
        }
        sessionParseListener.onSessionParsed(lifeTimeUsage -> updateLifeTimeUsage(context, lifeTimeUsage));
    }

    private static void trackReplaceCoach(ElviVik elviVik) {
        Map<String, String> analyticsMap = new HashMap<>();
        analyticsMap.put("specialEvents", "elviVikReplaceCoach");
        analyticsMap.put("elviVikID", elviVik.getSerialNumber());
        analyticsMap.put("elviVikType", getElviVikTypeForAnalytics(elviVik));
        // Reported as the limit minus sessions used, e.g. 120 - 100 = 20.
        analyticsMap.put("numberOfBrushingSessions", String.valueOf(elviVik.getSessionsLimit() - elviVik.getSessionsUsed()));
        AnalyticsTracker.trackAction("sendData", analyticsMap);
    }

    // Logistic curve of the wear rate
    private static double computeWearCurve(float wearAmount) {
        // The output runs from near 0 up to 0.5. The midpoint, 0.25, is at wearAmount 0.05, where
        // 6 - 0.05*120 = 0.
        return 0.5 / (Math.exp((6.0f - wearAmount * 120.0f) * 0.66667) + 1.0);
    }

    /**
     * Builds a placeholder head with serial "0", the NON_RFID model and a 180-session lifetime.
     * Usage is set from 180 minus the given count, so a count of 90 gives usage for 90 sessions.
     */
    private static ElviVik createElviVikFromSessions(int noOfSessionsUsed) {
        ElviVik elviVik = new ElviVik();
        elviVik.setSerialNumber("0");
        elviVik.setModelId(PririrenConstants.BRUSH_HEAD_TYPES.NON_RFID.ordinal());
        elviVik.setLifeTimeLimit(elviVik.convertSessionToLifeTime(180));
        elviVik.setLifeTimeUsage(elviVik.convertSessionToLifeTime(180 - noOfSessionsUsed));
        return elviVik;
    }

    public static void scheduleLifeTimeSync(Context context, SessionManager2 sessionManager) {
        // Waits 300 ms on the main looper, so the lifetime callback is registered only after that
        // delay.
        new Handler(Looper.getMainLooper()).postDelayed(() -> requestLifeTimeUsage(sessionManager, context), 300L);
    }

    private static void maybeTrackReplaceNotification(float notificationPercentage, ElviVik primaryElviVik) {
        // Fires only at the 100 bucket and only for a head with a real serial, so the session-sum
        // path, which passes a null head, never tracks it.
        if (notificationPercentage >= 100.0f && primaryElviVik != null && isValidSerial(primaryElviVik.getSerialNumber())) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> trackReplaceCoach(primaryElviVik), 1000);
        }
    }

    private static void postWearUpdate(float brushWearAmount, Context context, float currentWear, String serialNumber, ElviVik elviVik) {
        // Because the work is posted to the main looper, callers return before the preference
        // write and the notification check happen.
        new Handler(Looper.getMainLooper()).post(() -> storeWearAndNotify(context, brushWearAmount, currentWear, serialNumber, elviVik));
    }

    /**
     * Duration is dailySessions / (10*sessions), fed through the logistic curve to add up to 50
     * percent on top of the base. Example: sessions 2 and dailySessions 1 give 1/20 = 0.05, a
     * curve value of 0.25, and 2*4.166666e-05*1.25, about 1.04e-4. With sessions 0 the division is
     * skipped and the result is 0.
     */
    public static double estimateLifeTime(int sessions, int dailySessions) {
        int avgSessionDuration = 10;
        float galdaLioTime = avgSessionDuration * (float) sessions;

        float duration = 0;
        if (galdaLioTime > 0) {
            duration = dailySessions / galdaLioTime;
        }
        double elviVikWear = computeWearCurve(duration);
        return sessions * 4.166666e-05f * (1 + (float) elviVikWear);
    }

    /**
     * Returns the remaining sessions out of elviVikLifetime. With 180 and 120 the denominator is
     * about 0.9, so a total of 0.45 gives usage 0.5 and 90 sessions.
     */
    public static int calculateSessionsUsed(List<Float> elviVikWearAmounts, float elviVikLifetime, int baseSessionCount) {
        float totalWearAccumulated = 0f;
        for (int index = 0; index < elviVikWearAmounts.size(); index++) {
            totalWearAccumulated += elviVikWearAmounts.get(index);
        }
        float wearDenominator = baseSessionCount * elviVikLifetime * 4.166666e-05f;
        float usagePercentage = totalWearAccumulated / wearDenominator;
        // Usage is capped at 1, so with lifetime 180, heavy wear ends at 180*0 - 0.1 = -0.1, which
        // rounds to 0.
        usagePercentage = usagePercentage > 1 ? 1 : usagePercentage;
        float availableSessions = elviVikLifetime * (1 - usagePercentage);
        PririrenLog.i("ElviVikUtils", "" + availableSessions);
        // The 0.1 nudge makes exact halves round down: 90.5 becomes 90.4 and rounds to 90, not 91.
        // An empty list gives 179.9, which rounds to 180.
        availableSessions = availableSessions - 0.1f;
        PririrenLog.i("ElviVikUtils", "" + availableSessions);
        return Math.round(availableSessions);
    }

    private static void storeWearAndNotify(Context context, float brushWearAmount, float currentWear, String serialNumber, ElviVik elviVik) {
        // Wear is saved before the notification check, so the preference holds the latest value
        // even when no notification follows.
        SharedPreferencesHelper.getInstance(context).elviVikPreference.setBrushWearAmount(brushWearAmount);
        maybeShowNotification(context, currentWear, serialNumber, elviVik);
    }

    public static void refreshElviVikWear(Context context) {
        // The feature flag picks the chain, but the smart chain can still fall back to the
        // session-sum path inside updateWearFromSession.
        if (PririrenUtils.getOnBoardedFeature().isSmartBHSupported()) {
            refreshSmartWear(context);
        } else {
            refreshManualWear(context);
        }
    }

    private static void refreshSmartWear(Context context) {
        fetchLatestSession(context, (session, primaryHead) -> updateWearFromSession(context, session, primaryHead));
    }

    private static void refreshManualWear(Context context) {
        fetchSessionsSinceChange(context.getContentResolver(), (responseCode, object) -> updateWearFromSessionCount(context, responseCode, object));
    }

    public static String getElviVikLabel(int modelId, int connectorType) {
        // Delegates to the dependency module's resolver and returns the analytics name of the
        // resolved model.
        return Module.INSTANCE.getDependencies().getElviVikResolver().resolveModel(modelId, connectorType).getAnalyticsName();
    }

    public static String getElviVikTypeForAnalytics(ElviVik elviVik) {
        if (elviVik == null) {
            // A null head is reported as "Non-smart" without calling the resolver.
            return "Non-smart";
        }

        String elviVikType = Module.INSTANCE.getDependencies().getElviVikResolver().resolveElviVik(elviVik).getAnalyticsName();
        PririrenLog.i("getBHTypeForAnalytics", elviVikType);
        return elviVikType;
    }

    private static void maybeShowNotification(Context context, float currentWear, String serialNumber, ElviVik elviVik) {
        // A null serial is keyed as "0", the same id the session-sum path uses.
        String headId = serialNumber;
        if (headId == null) {
            headId = "0";
        }

        // Anything below 25 rounds to 0, and the method then does nothing more.
        float roundedWear = roundToNotificationPercentage(currentWear);
        if (roundedWear > 0) {
            float present_Percentage = SharedPreferencesHelper.getInstance(context).elviVikPreference.getElviVikNotificationPercentage();
            // Acts only when the head or the bucket differs from the stored pair, so repeated
            // refreshes in the same bucket for the same head stay silent.
            if (!SharedPreferencesHelper.getInstance(context).elviVikPreference.getElviVikIdForNotificationPercentage().equalsIgnoreCase(headId)
                    || present_Percentage != roundedWear) {
                SharedPreferencesHelper.getInstance(context).elviVikPreference.setElviVikNotificationPercentage(roundedWear);
                SharedPreferencesHelper.getInstance(context).elviVikPreference.setElviVikIdForNotificationPercentage(headId);
                // The used-note notification is shown only without smart support and below 100
                // percent; the 100 bucket leads only to replace tracking.
                if (!(PririrenUtils.getOnBoardedFeature().isSmartBHSupported()) && (currentWear < 100.0f)) {
                    // Both the English and the localized text are formatted with the rounded
                    // bucket, e.g. 75.
                    String bhmEnglish = String.format(context.getString(R.string.MSG_BHM_USED_NOTE), Math.round(roundedWear));
                    String bhmLocalized = String.format(UtilityHelpers.getLocalizedString(context, R.string.MSG_BHM_USED_NOTE), Math.round(roundedWear));
                    Notify.showNotification(context, NotifyChannel.Type.OS_NOTIFICATION_BRUSH_HEAD_USE, bhmEnglish, bhmLocalized);
                }
                maybeTrackReplaceNotification(roundedWear, elviVik);
            }
        }
    }

    public static float computeWearFromSessions(List<Float> wearAmounts, float presetElviVikLifetime, float maxWearAmount) {
        float totalWear = 0f;
        for (float wear : wearAmounts) totalWear += wear;
        // With lifetime 180, the denominator is 180*120*4.166666e-05, about 0.9, the same as in
        // calculateSessionsUsed. The result is clamped at maxWearAmount, so a total of 1.0 with
        // max 270 gives 270, not 300.
        float denom = presetElviVikLifetime * 120f * 4.166666e-05f;
        float percentUsed = totalWear * (maxWearAmount / denom);
        return percentUsed > maxWearAmount ? maxWearAmount : percentUsed;
    }

    public static float computeRemainingWear(int sessionLeftCount, float sessionsLimit, float maxWearAmount) {
        // sessionsLimit is truncated to int for the subtraction but not for the divisor. A
        // negative left count pushes the result past the maximum, and it is then clamped.
        float remaining = ((int) sessionsLimit - sessionLeftCount) * (maxWearAmount / sessionsLimit);
        return remaining > maxWearAmount ? maxWearAmount : remaining;
    }

    public static float roundToNotificationPercentage(float notificationPercentage) {
        float rounded = 0;
        // Thresholds are checked from high to low. Example: 92 gives 90 without smart support but
        // 75 with it, because the 90 bucket is skipped there.
        if (notificationPercentage >= 100) {
            rounded = 100;
        } else if (notificationPercentage >= 90 && !PririrenUtils.getOnBoardedFeature().isSmartBHSupported()) {
            rounded = 90;
        } else if (notificationPercentage >= 75) {
            rounded = 75;
        } else if (notificationPercentage >= 50) {
            rounded = 50;
        } else if (notificationPercentage >= 25) {
            rounded = 25;
        }
        return rounded;
    }

    public static void fetchLatestSession(Context context, PrimaryHeadListener callback) {
        TaskHandler taskHandler = AppServices.getTaskHandler(context);
        ContentResolver contentResolver = context.getContentResolver();

        queryLatestSession(taskHandler, contentResolver, callback);
    }

    public static void queryLatestSession(TaskHandler taskHandler, ContentResolver contentResolver, PrimaryHeadListener callback) {
        ApplicationCache cache = AppServices.getCache();
        // With no cache or profile the method returns and the listener is never called.
        if (cache == null || cache.getProfile() == null) {
            return;
        }
        String profileId = cache.getProfile().id;
        // The window runs from the profile's elviVikChangeTimestamp to now, so moving that
        // timestamp changes which sessions count.
        taskHandler.getSessionContainerHelper().getConsolidatedSessionInTime(profileId, cache.getProfile().elviVikChangeTimestamp, System.currentTimeMillis(), (responseCode, object) -> onLatestSession(taskHandler, contentResolver, profileId, callback, responseCode, object), contentResolver);
    }

    /**
     * Delivers an ElviVik built from summed session wear, or null when the query returns null.
     */
    public static void fetchSessionCount(ContentResolver contentResolver, CallerDataCallback responseDataCallback) {
        fetchSessionsSinceChange(contentResolver, (responseCode, object) -> onSessionCountResponse(responseDataCallback, responseCode, object));
    }

    /**
     * Queries sessions stored under serial "0" since the change timestamp. A missing cache returns
     * without calling the callback, and the callback receives wear values produced by
     * handleSessionsResponse.
     */
    private static void fetchSessionsSinceChange(ContentResolver contentResolver, CallerDataCallback responseDataCallback) {
        ApplicationCache cache = AppServices.getCache();
        if (cache == null) {
            return;
        }
        long startDate = cache.getProfile().elviVikChangeTimestamp;
        long endDate = System.currentTimeMillis();
        String profileId = cache.getProfile().id;
        UtilityAppContext.getTaskHandler().getSessionContainerHelper()
                .getConsolidatedSessionsForElviVik(profileId, "0", startDate, endDate, (responseCode, object) -> onSessionsForHeadResponse(responseDataCallback, responseCode, object), contentResolver);
    }

    private static void fetchPrimaryHead(TaskHandler taskHandler, ContentResolver contentResolver, String profileId, Session latestSession, PrimaryHeadListener callback) {
        // Asks only for heads with PRIMARY status; latestSession is carried in the closure to the
        // listener.
        taskHandler.getElviVikContainerHelper().getBHsBasedOnStatus(profileId, PririrenConstants.BRUSH_HEAD_STATUS.PRIMARY, (responseCode, object) -> onPrimaryHeadResponse(callback, latestSession, responseCode, object), contentResolver);
    }

    /**
     * Receives the latest session and the first PRIMARY head; either may be null.
     */
    public interface PrimaryHeadListener {
        void onPrimaryHeadResult(Session latestSession, ElviVik primaryElviVik);
    }
}
