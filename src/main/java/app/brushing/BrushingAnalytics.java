/*
 * Builds string-keyed parameter maps that describe brushing sessions and sends them through
 * AnalyticsTracker. The session-level trackers first turn scores into a map, either by averaging
 * per-segment scores or by reading an offline summary. buildSessionParams then adds session,
 * brush-head and device fields to that same map. scheduleBrushingEnd asks the connector for the
 * battery level and, one second later on the main looper, sendBrushingEnd sends the map as
 * "sendData" for offline sessions or "brushingEnd" otherwise. The pending sends share the static
 * batteryLevel, and the mode and handle-state name helpers are also public for use on their own.
 */
package app.brushing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils;
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils;
import com.philips.cdp.ohc.pririren.utils.PressureCalculator;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.datamodel.model.device.Device;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.UtilityHelpers;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Triple;

public class BrushingAnalytics
{
    /**
     * Set to -1 by each scheduleBrushingEnd call and overwritten by the battery callback. Every
     * send still pending inside the one-second window reads this single shared value, and -1 means
     * no level has arrived.
     */
    private static int batteryLevel;

    /**
     * Fired with no session id, unlike trackTouchUpEnd.
     */
    public static void trackTouchUpStart()
    {
        AnalyticsTracker.trackAction("sendData", "specialEvents", "touchUpStart");
    }

    public static void trackTouchUpEnd(final int sessionId)
    {
        Map<String, String> params = new HashMap<>();
        params.put("brushingSessionId", String.valueOf(sessionId));
        params.put("specialEvents", "touchUpEnd");
        AnalyticsTracker.trackAction("sendData", params);
    }

    public static void trackPauseStart()
    {
        AnalyticsTracker.trackAction("brushingPauseStart");
    }

    public static void trackStart()
    {
        AnalyticsTracker.trackAction("brushingStart");
    }

    /**
     * Combines the averaged segment scores and the session fields in one event, because
     * buildSessionParams fills the score map in place.
     */
    public static void trackPelveRixSession(final Context context, final Session session, final List<PelveRixScores> scores)
    {

        Triple<Float, Float, Float> scoresMap = averagePelveRixScores(scores);
        final float scoreCoverage = scoresMap.getFirst();
        final float scorePressure = scoresMap.getSecond();
        final float scoreRelaxation = scoresMap.getThird();

        final Map<String, String> params = buildScoreMap(scoreCoverage, scorePressure, scoreRelaxation);

        buildSessionParams(context, params, session);
    }

    /**
     * Same flow as trackPelveRixSession, but the scores come from the upper and lower halves of
     * the offline summary.
     */
    public static void trackOfflineSession(final Context context, final Session session, final OfflineSessionSummary sessionSummary)
    {

        Triple<Float, Float, Float> scoresMap = summarizeOfflineScores(sessionSummary);
        final float scoreCoverage = scoresMap.getFirst();
        final float scorePressure = scoresMap.getSecond();
        final float scoreRelaxation = scoresMap.getThird();

        final Map<String, String> params = buildScoreMap(scoreCoverage, scorePressure, scoreRelaxation);


        buildSessionParams(context, params, session);
    }

    /**
     * Sends the end-of-session analytics for the given session.
     */
    public static void trackSession(Context context, Session session)
    {
        // Starts from an empty map, so the event carries only the session and device fields.
        buildSessionParams(context, new HashMap<>(), session);
    }

    /**
     * Unlike buildScoreMap, the value is not truncated: a ratio of 0.25 is sent as "25.0".
     */
    public static void trackPressure(final Context context, final Session session)
    {
        final Map<String, String> params = new HashMap<>();
        float averagePressureRatio = PressureCalculator.INSTANCE.calculatePressureRatio(session.getPressureCount(), session.getDuration(), session.getPurpose());
        params.put("pressureScore", String.valueOf(averagePressureRatio * 100.0f));
        buildSessionParams(context, params, session);
    }

    /**
     * Mutates and then sends the caller's map. If the cached device is null it only logs, and no
     * event is sent and no battery level is requested.
     */
    private static void buildSessionParams(final Context context, final Map<String, String> additionalParams, final Session session)
    {
        final SessionManager2 controller = AppServices.getAppRepository(context);

        final Map<String, String> params = additionalParams;

        params.put("brushingSessionId", String.valueOf(session.getSessionId()));
        params.put("brushingTimeSeconds", String.valueOf(session.getDuration()));
        params.put("brushingStartTime", PririrenDateUtils.formatDateTimeMillis(session.getStartTime()));
        params.put("intensity", String.valueOf(session.getIntensity()));
        params.put("routineLength", routineLengthFor(context, session.getBrushingMode()));
        // A null serial is reported as "0000000". A serial of "0" is passed through as is.
        params.put("elviVikID", session.getBhSerialNumber() == null ? "0000000" : session.getBhSerialNumber());

        String connectionType = PririrenUtils.getConnectionType(session.getPurpose());
        params.put("brushingSessionType", connectionType);
        // A null or "0" serial counts as no brush head, so the type comes from the generic lookup
        // instead of the ring id and type label.
        if (session.getBhSerialNumber() == null || session.getBhSerialNumber().equals("0")) {
            String bhType = ElviVikUtils.getElviVikTypeForAnalytics(null);
            params.put("elviVikType", bhType);
        } else {
            String bhLabel = ElviVikUtils.getElviVikLabel(session.getElviVikRingId(),session.getElviVikType());
            params.put("elviVikType", bhLabel);
        }

        String tagOfflineSegmentDataMissing = session.getTagOfflineSegmentDataMissing();
        if (tagOfflineSegmentDataMissing != null)
            params.put("specialEvents",tagOfflineSegmentDataMissing);
        final Device device = UtilityAppContext.getApplicationCache().getDevice();
        // Stops here, so nothing from this session reaches the tracker.
        if (device == null)
        {
            PririrenLog.i("BrushingAnalytics", "device is null");
            return;
        }
        params.put("firmwareVersion", device.getVersion());
        params.put("machineID", device.getSerialNumber());
        params.put("brushingMode", getSessionModeName(session,context));
        params.put("connectedProductName", UtilityHelpers.getDeviceFamilyName(context));
        // Omitted when no brush head is active. The method reads the cache on each of its two
        // calls.
        if (sessionsRemainingText() != null)
            params.put("numberOfBrushingSessions", sessionsRemainingText());
        // Off or a null handle state gives null, so the key is left out.
        String handleState = handleStateName(controller.getHandleState());
        if (handleState != null)
            params.put("handleState", handleState);
        params.put("handleId", UtilityAppContext.getApplicationCache().getDevice().getId());
        scheduleBrushingEnd(params, controller);
    }

    // Requests the battery level and sends the end event a second later, once the level may have arrived.
    private static void scheduleBrushingEnd
            (final Map<String, String> params,
             final SessionManager2 controller)
    {
        // Reset before requesting so that a level from an earlier request is not reported. If no
        // reply comes within the delay, the key is omitted.
        batteryLevel = -1;
        controller.getPririrenConnector().requestBatteryLevel(BrushingAnalytics::setBatteryLevel);

        // Fixed 1000 ms delay. A battery reply that arrives later misses this event.
        new Handler(Looper.getMainLooper()).postDelayed(() -> sendBrushingEnd(controller, params), 1000L);
    }

    private static void setBatteryLevel(int batteryLevel)
    {
        BrushingAnalytics.batteryLevel = batteryLevel;
    }

    private static void sendBrushingEnd(SessionManager2 controller, Map params)
    {
        // The event is dropped if the handle state is null at send time, one second after
        // scheduling.
        if (controller.getHandleState() != null)
        {
            if(batteryLevel != -1){
                params.put("batteryLevel", String.valueOf(batteryLevel));
            }
            // The type string comes from PririrenUtils.getConnectionType. Only the value "offline"
            // switches the action name.
            if(((String) params.get("brushingSessionType")).equals("offline")){
                AnalyticsTracker.trackAction("sendData",params);
            }else{
                AnalyticsTracker.trackAction("brushingEnd", params);
            }

        }
    }

    private static void sendScores(float scoreCoverage, float scorePressure, float scoreRelaxation)
    {
        Map<String, String> params = buildScoreMap(scoreCoverage, scorePressure, scoreRelaxation);

        AnalyticsTracker.trackAction("sendData", params);
    }

    /**
     * Remaining sessions are limit minus used: a limit of 90 and 30 used gives "60".
     */
    private static String sessionsRemainingText()
    {
        ElviVik activeElviVik = UtilityAppContext.getApplicationCache().getActiveElviVik();
        if (activeElviVik != null)
        {
            return String.valueOf(activeElviVik.getSessionsLimit() - activeElviVik.getSessionsUsed());
        } else
        {
            return null;
        }
    }

    /**
     * On a Xian device the mode comes from the stored routine id. Otherwise it comes from the
     * controller's session id value. Either path yields null when no id is known.
     */
    public static String getModeName(final Context context, final SessionManager2 controller)
    {
        BrushMode.Mode mode;
        if (UtilityHelpers.isCurrentDeviceXian()) {
            mode = getStoredBrushMode(context);
            return modeDisplayName(mode,context);
        } else {
            mode = getRoutineMode(controller);
            return modeDisplayName(mode,context);
        }
    }

    private static String getSessionModeName(Session session, Context context) {
        BrushMode.Mode mode = null;
        if (session.getBrushingMode() != null) {
             // Enum.valueOf throws IllegalArgumentException if the stored string is not a Mode
             // constant name.
             mode = BrushMode.Mode.valueOf(session.getBrushingMode());
            return modeDisplayName(mode,context);
        }
        return modeDisplayName(mode,context);
    }

    private static BrushMode.Mode getStoredBrushMode(Context cxt)
    {
        BrushMode.Mode result = null;
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(cxt);
        // -1 is the default meaning no routine id is stored. The preference is then read again to
        // map it to a mode.
        if (helper.devicePreference.getXianHandleRoutineId(-1) != -1){
            result = PririrenUtils.getBrushModeForRoutine(helper.devicePreference.getXianHandleRoutineId(-1));
        }
        return result;
    }

    private static BrushMode.Mode getRoutineMode(final SessionManager2 controller)
    {
        BrushMode.Mode result = null;
        if (controller.getSessionIdValue() != -1)
        {
            result = PririrenUtils.getRoutineBrushMode(controller.getSessionIdValue());
        }
        return result;
    }

    /**
     * TOUCHUP is labelled as CLEAN. For TONGUE_CLEAN the generic label is computed and then
     * replaced by the localized tongue-care string. A null mode gives null.
     */
    public static String modeDisplayName(final BrushMode.Mode brushMode, Context context)
    {
        String result = null;
        if (brushMode != null)
        {
            result = PririrenUtils.getBrushModeLabel((brushMode == BrushMode.Mode.TOUCHUP) ? BrushMode.Mode.CLEAN : brushMode);
            if(brushMode == BrushMode.Mode.TONGUE_CLEAN){
                result = UtilityHelpers.getLocalizedString(context, R.string.BRUS_TONGUE_CARE_PLUS);
            }
        }
        return result;
    }

    /**
     * Charge maps to "Charging" and other non-Off states use the enum name, so Run gives "Run".
     */
    public static String handleStateName(final HandleState handleState)
    {
        String handleStateName = null;
        if (handleState != null && !HandleState.Off.equals(handleState))
        {
            handleStateName = HandleState.Charge.equals(handleState) ? "Charging" : handleState.name();
        }
        return handleStateName;
    }

    /**
     * Without an application cache, both brush-head keys are omitted. Without an active brush
     * head, the ID is "0" and the type comes from the generic lookup with null.
     */
    public static void trackQuit(String sessionId)
    {
        Map<String, String> params = new HashMap<>();
        params.put("brushingSessionId", String.valueOf(sessionId));
        params.put("specialEvents", "brushingQuit");
        ApplicationCache applicationCache = UtilityAppContext.getApplicationCache();
        if (applicationCache != null) {
            ElviVik elviVik = applicationCache.getActiveElviVik();
            params.put("elviVikID", elviVik != null ? elviVik.getSerialNumber() : "0");
            params.put("elviVikType", ElviVikUtils.getElviVikTypeForAnalytics(elviVik));
        }
        AnalyticsTracker.trackAction("sendData", params);
    }

    /**
     * Coverage and scrubbing are dropped when they are -1 or lower, while pressure is always
     * included. Each value is truncated to an int, so 58.8 becomes "58".
     */
    private static Map<String, String> buildScoreMap(float scoreCoverage, float scorePressure, float scoreRelaxation)
    {
        final Map<String, String> params = new HashMap<>();

        if (scoreCoverage > -1)
        {
            params.put("coverageScore", String.valueOf((int) scoreCoverage));
        }

        if (scoreRelaxation > -1)
        {
            params.put("scrubbingScore", String.valueOf((int) scoreRelaxation));
        }

        params.put("pressureScore", String.valueOf((int) scorePressure));
        return params;
    }

    public static void trackBrushingMode(final String mode)
    {
        AnalyticsTracker.trackAction("sendData", "brushingMode", mode);
    }

    public static void trackPelveRixScores(final List<PelveRixScores> scores)
    {

        Triple<Float, Float, Float> scoresMap = averagePelveRixScores(scores);
        final float scoreCoverage = scoresMap.getFirst();
        final float scorePressure = scoresMap.getSecond();
        final float scoreRelaxation = scoresMap.getThird();
        sendScores(scoreCoverage, scorePressure, scoreRelaxation);
    }

    /**
     * For example, three segments with location scores 5, 6 and 6 sum to 17, which gives a
     * coverage of 100. An empty list gives 0 for all three.
     */
    private static Triple<Float, Float, Float> averagePelveRixScores(final List<PelveRixScores> scores)
    {
        float coverageSum = 0;
        float pressureSum = 0;
        float scrubbingSum = 0;

        for (PelveRixScores score : scores)
        {
            coverageSum += score.locationScore;
            pressureSum += score.pressureScore;
            scrubbingSum += score.scrubbingScore;
        }

        final float score_max = 17.0f;

        // each sum is divided by 17 and scaled to a percentage
        final float scoreCoverage = (coverageSum / score_max) * 100.0f;
        final float scorePressure = (pressureSum / score_max) * 100.0f;
        final float scoreRelaxation = (scrubbingSum / score_max) * 100.0f;

        return new Triple<>(scoreCoverage, scorePressure, scoreRelaxation);
    }

    /**
     * Coverage is the mean of the two halves. Pressure and scrubbing are 100 minus their mean, so
     * a pressure of 20 upper and 10 lower gives 85.
     */
    private static Triple<Float, Float, Float> summarizeOfflineScores(final OfflineSessionSummary sessionSummary)
    {


        final float scoreCoverage = (sessionSummary.getCoverageUpper() + sessionSummary.getCoverageLower()) / 2.0f;
        final float scorePressure = 100.0f - (sessionSummary.getPressureUpper() + sessionSummary.getPressureLower()) / 2.0f;
        final float scoreRelaxation = 100.0f - (sessionSummary.getScrubbingUpper() + sessionSummary.getScrubbingLower()) / 2.0f;

        return new Triple<>(scoreCoverage, scorePressure, scoreRelaxation);
    }

    /**
     * Null or unlisted modes give 120. DEEP_CLEAN gives 180 only when deep clean is supported or
     * available, and otherwise stays at 120.
     */
    private static String routineLengthFor(Context context, String brushingMode)
    {
        if (brushingMode == null)
            return String.valueOf(120);
        int length = 120;
        if (brushingMode.equals(BrushMode.Mode.WHITE.name()))
        {
            length = 160;
        } else if (brushingMode.equals(BrushMode.Mode.GUM_CARE.name()))
        {
            length = 200;
        } else if (brushingMode.equals(BrushMode.Mode.TONGUE_CLEAN.name()))
        {
            length = 20;
        } else if (brushingMode.equals(BrushMode.Mode.DEEP_CLEAN.name()))
        {
            if (PreferenceUtils.isDeepCleanSupported(context) || PreferenceUtils.isDeepCleanAvailable(context))
            {
                length = 180;
            }
        }
        return String.valueOf(length);
    }
}
