/*
 * Restores brushing moments from a backend response into local storage, one moment at a time,
 * turning each moment's measurements, details and measurement groups into a Session and then
 * storing the session, its PelveRix scores and an offline summary in turn. Each storage step hands
 * control to the next through a callback, and the branches that finish a moment, whether by
 * success, by filtering or by exception, call restoreNextMoment to advance momentIndex through the
 * moments array. restoreNextMoment and takeNextRequest share the restoring and nextRequested flags
 * under the object's lock, so a request made while a restore is running is queued for the running
 * loop instead of nesting a new call chain. Restoring starts with restoreMoments or
 * restoreBaselineMoments, and onFinished runs when the index passes the last moment, or at once
 * for an empty response.
 */
package app.brushing.moments;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MeasurementGroup;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment.BrushingMoment;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment.BrushingMomentResponse;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment.Measurement;
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils;
import com.philips.cdp.ohc.pririren.utils.CrashLogger;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils;
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.utility.datamodel.model.device.Device;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.cdp.ohc.watson.model.WatsonAnalysisConstants;
import org.apache.commons.lang3.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class BrushingMomentRestorer {

    private final Context context;
    private final RestoreCallback callback;
    /**
     * Read once from the cached profile at construction and set on each session just before it is
     * stored.
     */
    private final String profileId;
    /**
     * Position of the moment being restored; -1 means none has been started yet.
     */
    private int momentIndex = -1;
    private BrushingMoment[] moments;
    /**
     * Once set it stays true for this instance: it selects the baseline store path, records
     * last-synced timestamps, skips the recency and validity filter and skips the ElviVikWear
     * refresh at the end.
     */
    private boolean baselineRestore = false;
    /**
     * Guarded by this object's lock; true while a loop in restoreNextMoment is running moments.
     */
    private boolean restoring = false;
    /**
     * Guarded by the same lock; set by each call to restoreNextMoment and consumed by
     * takeNextRequest, so a request made during a running restore is not lost.
     */
    private boolean nextRequested = false;

    /**
     * Receives the end of a restore run, after the last moment or for an empty response.
     */
    public interface RestoreCallback {
        void onFinished();
    }

    public BrushingMomentRestorer(Context context, RestoreCallback callback) {
        this.context = context;
        this.callback = callback;
        this.profileId = AppServices.getCache(context).getProfile().id;
    }

    /**
     * Null response, null moments and an empty array all finish at once without touching moments
     * or momentIndex.
     */
    public void restoreMoments(BrushingMomentResponse brushingMomentResponse) {
        if (brushingMomentResponse == null || brushingMomentResponse.getMoments() == null || brushingMomentResponse.getMoments().length == 0) {
            callback.onFinished();
            return;
        }

        moments = brushingMomentResponse.getMoments();
        restoreNextMoment();
    }

    /**
     * Same entry checks as restoreMoments, but sets baselineRestore before the first moment so
     * every moment takes the baseline path.
     */
    public void restoreBaselineMoments(BrushingMomentResponse brushingMomentResponse) {
        if (brushingMomentResponse == null || brushingMomentResponse.getMoments() == null || brushingMomentResponse.getMoments().length == 0) {
            callback.onFinished();
            return;
        }

        moments = brushingMomentResponse.getMoments();
        baselineRestore = true;
        restoreNextMoment();
    }

    /**
     * Increases momentIndex and restores the moment at it. When all moments
     * are handled, notifies the callback.
     */
    private void restoreNextMoment() {
        synchronized (this) {
            nextRequested = true;
            // If a loop is already running, only the flag is set. For example, a store callback
            // that fires synchronously inside restoreMomentAtNextIndex returns here at once, and
            // the loop below then picks up the next index, so the stack depth stays the same
            // however many moments there are.
            if (restoring) return;
            restoring = true;
        }
        // Each pass consumes one request. A moment's chain that requests the next moment again
        // sets the flag, and the loop continues until a pass makes no new request.
        while (takeNextRequest()) {
            restoreMomentAtNextIndex();
        }
    }

    /**
     * Clearing restoring under the same lock as the check means a request arriving after the loop
     * decides to stop finds restoring false and starts a new loop, while one arriving just before
     * is seen here and keeps this loop going.
     */
    private synchronized boolean takeNextRequest() {
        if (!nextRequested) {
            restoring = false;
            return false;
        }
        nextRequested = false;
        return true;
    }

    private void restoreMomentAtNextIndex() {

        // momentIndex starts at -1, so the first call restores index 0. Skipped moments call
        // restoreNextMoment from inside the current call, which only marks the next moment so the
        // loop there restores it without nesting another call chain.
        momentIndex++;
        if (momentIndex < moments.length) {

            try {
                // Records progress for crash reports before each moment, so a crash shows which
                // index was being restored and out of how many.
                CrashLogger.logKeyValue("brushingMomentRestorer_stackOverflowError_66788", "momentRestored = " + momentIndex + ", brushingMoments.length = " + moments.length);
                BrushingMoment moment = moments[momentIndex];
                Session session = new Session();
                session.setSynced(true);
                session.setGuid(moment.getGuid());
                // A non-numeric version throws NumberFormatException, which the outer catch turns
                // into skipping this moment.
                session.setVersion(Integer.parseInt(moment.getVersion()));

                // Measurements and details are applied first because extractMeasurementGroups
                // starts the store and the session must be complete by then; it also lets the
                // manual-brushing check there see the already resolved brushing mode.
                extractMeasurements(moment, session);
                extractDetails(moment, session);

                // Fall back to a default brush head serial when none was restored
                if (session.getBhSerialNumber() == null || session.getBhSerialNumber().isEmpty())
                    session.setBhSerialNumber("0");
                // Either starts a store chain whose last callback requests the next moment, or
                // requests it directly when the moment is filtered out or has no groups.
                extractMeasurementGroups(moment, session);

                if (baselineRestore) {
                    // Kept in its own try because the store for this moment has already been
                    // started; reaching the outer catch would also call restoreNextMoment on top
                    // of the request the store chain makes.
                    try {
                        SharedPreferencesHelper.getInstance(context).syncPreference.setBaselineLastSyncedTimeStamp(PririrenDateUtils.parseUtcTimestamp(moment.getLastModified()));
                    } catch (Exception e) {
                        CrashLogger.logKeyValue("brushingMomentRestorer_stackOverflowError_66788", "Exception: " + e.getMessage());
                    }
                }

            } catch (Exception e) {
                // Any failure before the store starts, such as a null detail type or a bad
                // PressureCount, logs and moves on to the next moment.
                CrashLogger.logKeyValue("brushingMomentRestorer_stackOverflowError_66788", "Exception: " + e.getMessage());
                restoreNextMoment();
            }

        } else {
            // Reached once momentIndex equals moments.length, after the last moment's chain
            // requests another moment.
            if (!baselineRestore) {
                ElviVikUtils.refreshElviVikWear(context);
            }
            callback.onFinished();
        }
    }

    /**
     * Stores an OfflineSessionSummary and continues with the next moment.
     *
     * @param offlineSessionSummary summary to store
     */
    private void storeOfflineSummary(OfflineSessionSummary offlineSessionSummary) {
        try {
            // The stored summary's callback ends this moment's chain; if the call itself throws,
            // the catch moves on instead.
            AppServices.getTaskHandler(context).getOfflineSessionSummaryContainerHelper().storeOfflineSessionSummary(offlineSessionSummary, this::onOfflineSummaryStored, context.getContentResolver());
        } catch (Exception e) {
            restoreNextMoment();
        }
    }

    /**
     * The code and uri are not checked; storing the summary is the last step for a moment.
     */
    private void onOfflineSummaryStored(int code, Object uri) {
        restoreNextMoment();
    }

    /**
     * Extract details from the moment. Handles details and stores the
     * extracted details to a given session.
     *
     * @param moment  moment, null not allowed
     * @param session session instance
     */
    private void extractDetails(BrushingMoment moment, Session session) {
        // A null details list leaves the session fields at their defaults and also skips
        // resolveBrushingMode.
        List<Detail> details = moment.details;
        if (details != null) {
            for (Detail detail : details) {
                // Switching on a null type throws NullPointerException, which reaches the outer
                // catch in restoreMomentAtNextIndex and skips the moment.
                switch (detail.type) {
                    case "HandleSessionID":
                        try {
                            session.setSessionId(Integer.parseInt(detail.value));
                        } catch (NumberFormatException e) {
                            PririrenLog.e("Backend", "Failed to restore handle session id:" + e);
                        }
                        break;
                    case "HandleMode":
                        // Stores the raw backend mode string here; resolveBrushingMode rewrites it
                        // after the loop.
                        session.setBrushingMode(detail.value);
                        break;
                    case "HandleIntensity":
                        restoreIntensity(session, detail);
                        break;
                    case "TimeStamp":
                        session.setSessionTimestamp(PririrenDateUtils.parseTimestamp(detail.value));
                        break;
                    case "FWVersion":
                        session.setFwVersion(detail.value);
                        break;
                    case "BHId":
                        session.setBhSerialNumber(detail.value);
                        break;
                    case "AlgoVersion":
                        session.setAlgorithmVersion(detail.value);
                        break;
                    case "PelveRixVersion":
                        session.setPelveRixVersion(detail.value);
                        break;
                    case "AppVersion":
                        session.setAppVersion(detail.value);
                        break;
                    case "SourceId":
                        session.setSourceId(detail.value);
                        break;
                    case "SourceType":
                        session.setSourceType(detail.value);
                        break;
                    case "LiveSession":
                        // Sets purpose from the flag; a ManualBrushing session type found later in
                        // extractSessionTimes overrides it with purpose 3.
                        restoreLiveSession(session, detail.value);
                        break;
                    case "InValidSession":
                        restoreInValidity(session, detail);
                        break;
                    case "PressureFeedback":
                        restorePressureFeedback(session, detail);
                        break;
                    case "ScrubbingFeedback":
                        restoreScrubbingFeedback(session, detail);
                        break;
                    case "AdaptiveIntensity":
                        restoreAdaptiveIntensity(session, detail);
                        break;
                    case "PelveRixScoreVersion":
                        session.setPelveRixScoreVersion(parsePelveRixVersion(detail));
                        break;
                    default:
                        // Unrecognised types are logged and ignored, so new backend detail types
                        // do not stop a restore.
                        PririrenLog.d("Backend", "Unknown type found while extracting details to session");
                }
            }
            // Runs after every detail is read, so it sees the final SourceType and HandleMode
            // whatever their order in the list.
            resolveBrushingMode(session);

        }
    }

    /**
     * Any value that does not parse as an int, such as "v2", falls back to version 0 instead of
     * failing the moment.
     */
    private int parsePelveRixVersion(Detail detail) {
        int mouthScoreVersion;
        try {
            mouthScoreVersion = Integer.parseInt(detail.value);
        } catch (Exception e) {
            PririrenLog.e("Backend", "not a valid pelveRixScoreVersion");
            mouthScoreVersion = 0;
        }
        return mouthScoreVersion;
    }

    private void resolveBrushingMode(Session session) {
        // find brush mode index
        int brushModeIndex = ArrayUtils.indexOf(AssetProvider.getDeviceProfile(session.getSourceType()).getBrushModes(), session.getBrushingMode());

        if (brushModeIndex > -1) {
            Device device = new Device();
            device.setModelNumber(session.getSourceType());
            // Maps by position: a mode at index 2 of the profile's list becomes the name of
            // element 2 of PreferenceUtils' modes for a device with this model number, so both
            // lists must keep the same order.
            session.setBrushingMode(PreferenceUtils.getBrushModes(device)[brushModeIndex].name());
        } else if (Objects.equals(session.getBrushingMode(), "Tongue Care")) {
            session.setBrushingMode(BrushMode.Mode.TONGUE_CLEAN.name());
        }
    }

    /**
     * On a non-numeric value the session keeps its previous intensity and only an error is logged.
     */
    private void restoreIntensity(Session session, Detail detail) {
        try {
            session.setIntensity(Integer.parseInt(detail.value));
        } catch (NumberFormatException e) {
            PririrenLog.e("Backend", "Failed to restore session's handle intensity:" + e.getMessage());
        }
    }

    /**
     * Runs from extractSessionTimes, after extractDetails has resolved the mode, so a tongue clean
     * mode survives while any other is cleared.
     */
    private void restoreManualBrushing(Session session) {
        session.setPurpose(3);
        if (!session.isTongueClean()) {
            session.setBrushingMode("");
        }
    }

    private void restoreLiveSession(Session session, String value) {
        // Boolean.parseBoolean is true only for "true" in any case; other text and null both give
        // purpose 2.
        if (Boolean.parseBoolean(value)) {
            session.setPurpose(0);
        } else {
            session.setPurpose(2);
        }
    }

    private void restoreInValidity(Session session, Detail detail) {
        try {
            session.setSessionInValidity(Integer.parseInt(detail.value));
        } catch (NumberFormatException e) {
            PririrenLog.e("Backend", "Failed to restore session in validity:" + e);
        }
    }

    /**
     * "True" in any case gives 1 and anything else gives 0; a null value throws
     * NullPointerException, which this catch does not handle, so it skips the moment.
     */
    private void restorePressureFeedback(Session session, Detail detail) {
        try {
            session.setPressureFeedback(detail.value.equalsIgnoreCase("True") ? 1 : 0);
        } catch (NumberFormatException e) {
            PririrenLog.e("Backend", "Failed to restore session's handle adaptive intensity:" + e.getMessage());
        }
    }

    private void restoreScrubbingFeedback(Session session, Detail detail) {
        try {
            // Same mapping as pressure feedback: "true" in any case gives 1, everything else 0.
            session.setScrubbingFeedback(detail.value.equalsIgnoreCase("True") ? 1 : 0);
        } catch (NumberFormatException e) {
            PririrenLog.e("Backend", "Failed to restore session's handle scrubbing feedback:" + e.getMessage());
        }
    }

    private void restoreAdaptiveIntensity(Session session, Detail detail) {
        try {
            // Same mapping: "true" in any case gives 1, everything else 0.
            session.setAdaptiveIntensity(detail.value.equalsIgnoreCase("True") ? 1 : 0);
        } catch (NumberFormatException e) {
            PririrenLog.e("Backend", "Failed to restore session's handle adaptive intensity:" + e.getMessage());
        }
    }

    private void extractMeasurementGroups(BrushingMoment moment, Session session) {
        List<MeasurementGroup> measurementGroups = moment.measurementGroups;
        if (measurementGroups != null && !measurementGroups.isEmpty()) {
            // Only the first top-level group is used; its nested groups carry the scores and
            // summary stored after the session.
            MeasurementGroup measurementGroup = moment.measurementGroups.get(0);
            extractSessionTimes(measurementGroup, session);
            session.setProfileID(profileId);
            // Baseline sessions are stored without the recency and validity checks.
            if (baselineRestore) {
                storeBaselineSession3(session, measurementGroup.measurementGroups);
            } else if (isRecentSession(session) && isValidSession(session)) {
                storeSession3(session, measurementGroup.measurementGroups);
            } else {
                // Old or invalid sessions are not stored; the moment ends here.
                restoreNextMoment();
            }
        } else {
            restoreNextMoment();
        }
    }

    private boolean isRecentSession(Session session) {
        // Keeps only sessions that started within the last 180 days, measured from now when the
        // moment is restored.
        return session.getStartTime() > PririrenDateUtils.addDaysFromNow(-180);
    }

    private boolean isValidSession(Session session) {
        // Any non-zero invalidity value, as restored from the InValidSession detail, excludes the
        // session.
        return session.getSessionInValidity() == 0;
    }

    private void extractSessionTimes(MeasurementGroup measurementGroup, Session session) {
        // A null details list throws here and the outer catch skips the moment; unknown types are
        // ignored.
        for (Detail detail : measurementGroup.details) {
            switch (detail.type) {
                case "StartTimestamp":
                    session.setStartTime(PririrenDateUtils.parseTimestamp(detail.value));
                    break;
                case "EndTimestamp":
                    session.setEndTime(PririrenDateUtils.parseTimestamp(detail.value));
                    break;
                case "PressureCount":
                    // A non-numeric count throws NumberFormatException before the store starts, so
                    // the whole moment is skipped.
                    session.setPressureCount(Integer.parseInt(detail.value));
                    break;
                case "BaselineSession":
                    session.setIsBaseline(Boolean.parseBoolean(detail.value));
                    break;
                case "SessionType":
                    if (Objects.equals(detail.value, "ManualBrushing"))
                        restoreManualBrushing(session);
                    break;
            }

        }

    }

    private void applyScore(PelveRixScores pelveRixScore, Measurement measurement) {
        if (measurement.type.equalsIgnoreCase("PressureScore")) {
            // Backend scores are divided by 100, so 85 becomes 0.85f; measurement types other than
            // the three listed leave the score unchanged.
            pelveRixScore.pressureScore = (float) (measurement.value / 100.0d);
        } else if (measurement.type.equalsIgnoreCase("ScrubbingScore")) {
            pelveRixScore.scrubbingScore = (float) (measurement.value / 100.0d);
        } else if (measurement.type.equalsIgnoreCase("LocationScore")) {
            pelveRixScore.locationScore = (float) (measurement.value / 100.0d);
        }
    }

    private void extractMeasurements(BrushingMoment moment, Session session) {
        List<Measurement> measurements = moment.measurements;
        // Types are matched without regard to case, and unknown types are ignored.
        if (measurements != null) {
            for (final Measurement measurement : measurements) {
                if (measurement.type.equalsIgnoreCase("ElviVikWear")) {
                    session.setElviVikWear(measurement.value);
                } else if (measurement.type.equalsIgnoreCase("Duration")) {
                    // The cast drops any fractional part of the duration.
                    session.setDuration((int) measurement.value);
                } else if (measurement.type.equalsIgnoreCase("DownwardDuration")) {
                    session.setDownwardTime((int) measurement.value);
                }
            }
        }
    }

    /**
     * Only groups with details produce a score, and i counts only added entries, so add(i, ...)
     * always appends. The first detail value must name a WatsonSubSegment constant. Otherwise
     * valueOf throws, and the catch in onPelveRixStored drops the scores and summary of a session
     * that is already stored.
     */
    private ArrayList<PelveRixScores> buildPelveRixScores(List<MeasurementGroup> pelverixMeasurementGroup, long insertedSessionRef) {

        // 16 is only the starting capacity; the list grows with the number of groups that have
        // details.
        ArrayList<PelveRixScores> pelveRixScoresList = new ArrayList<>(16);
        int i = 0;
        for (MeasurementGroup measurementGroup : pelverixMeasurementGroup) {
            PelveRixScores pelveRixScore = new PelveRixScores();
            if (!measurementGroup.details.isEmpty()) {
                // The ordinal of the named constant is what gets stored, so the constant order in
                // WatsonSubSegment defines the stored values.
                WatsonAnalysisConstants.WatsonSubSegment subSegment = WatsonAnalysisConstants.WatsonSubSegment.valueOf(measurementGroup.details.get(0).value);
                pelveRixScore.subSegment = subSegment.ordinal();
                pelveRixScoresList.add(i, pelveRixScore);

                for (Measurement measurement : measurementGroup.measurements) {
                    applyScore(pelveRixScore, measurement);
                }
                // Links each score to the session row just inserted.
                pelveRixScore.sessionId = insertedSessionRef;
                i++;
            }
        }
        return pelveRixScoresList;
    }

    private OfflineSessionSummary buildOfflineSummary(List<Measurement> sessionSummaryMeasurementGroup, long insertedSessionRef) {
        OfflineSessionSummary offlineSessionSummary = new OfflineSessionSummary();
        // The row id is narrowed to int for the summary.
        offlineSessionSummary.setSessionId((int) insertedSessionRef);

        HashMap<String, Measurement> measurementMap = new HashMap<>();

        for (Measurement measurement : sessionSummaryMeasurementGroup) {
            // When the same type appears twice, the later measurement replaces the earlier one.
            measurementMap.put(measurement.type, measurement);
        }

        Measurement measurement = measurementMap.get("UPPER_PRESSURE");
        // A missing measurement gives 0f, so a summary is always built even when some fields are
        // absent.
        offlineSessionSummary.setPressureUpper(measurement != null ? (float) measurement.value : 0f);
        measurement = measurementMap.get("LOWER_PRESSURE");
        offlineSessionSummary.setPressureLower(measurement != null ? (float) measurement.value : 0f);
        measurement = measurementMap.get("UPPER_SCRUBBING");
        offlineSessionSummary.setScrubbingUpper(measurement != null ? (float) measurement.value : 0f);
        measurement = measurementMap.get("LOWER_SCRUBBING");
        offlineSessionSummary.setScrubbingLower(measurement != null ? (float) measurement.value : 0f);
        measurement = measurementMap.get("UPPER_COVERAGE");
        offlineSessionSummary.setCoverageUpper(measurement != null ? (float) measurement.value : 0f);
        measurement = measurementMap.get("LOWER_COVERAGE");
        offlineSessionSummary.setCoverageLower(measurement != null ? (float) measurement.value : 0f);

        return offlineSessionSummary;
    }

    /**
     * Runs as the baseline store callback; responseCode is not checked.
     */
    private void onBaselineStored(Session session, List<MeasurementGroup> pelverixMeasurementGroups, int responseCode, Object uri) {
        if (session.isBaseline()) {
            SharedPreferencesHelper.getInstance(context).syncPreference.setFirstBrushingTimestamp(session.getSessionTimestamp());
        }
        // Counted once per stored baseline session, whatever the response code.
        SharedPreferencesHelper.getInstance(context).syncPreference.incrementOnlineStoredSessionsCount();
        onPelveRixStored(uri, pelverixMeasurementGroups);
    }

    private void onSessionStored(List<MeasurementGroup> pelverixMeasurementGroups, int responseCode, Object uri) {
        onPelveRixStored(uri, pelverixMeasurementGroups);
    }

    private void onPelveRixStored(Object uri, List<MeasurementGroup> pelverixMeasurementGroups) {
        try {
            // Takes the new row id from the returned Uri; a null or unparsable uri lands in the
            // catch and skips to the next moment.
            long insertedSessionRef = ContentUris.parseId((Uri) uri);
            if (!pelverixMeasurementGroups.isEmpty()) {
                handleMeasurementGroups(pelverixMeasurementGroups, insertedSessionRef);
            } else {
                restoreNextMoment();
            }
        } catch (Exception e) {
            // The next moment is requested before logging; when no loop is running, later moments
            // may be restored before this line is logged.
            restoreNextMoment();
            PririrenLog.e("Backend", "Failed to store the pelverix score for brushing:" + e);
        }
    }

    private void handleMeasurementGroups(List<MeasurementGroup> pelverixMeasurementGroups, long insertedSessionRef) {

        HashMap<String, MeasurementGroup> pelverixMeasurement = new HashMap<>();
        // Groups are keyed by the value of their first detail, so each group needs at least one
        // detail; an IndexOutOfBoundsException here reaches the catch in onPelveRixStored.
        pelverixMeasurement.put(pelverixMeasurementGroups.get(0).details.get(0).value, pelverixMeasurementGroups.get(0));
        if (pelverixMeasurementGroups.size() > 1) {
            // Only the first two groups are looked at; if both have the same key, the second
            // replaces the first.
            pelverixMeasurement.put(pelverixMeasurementGroups.get(1).details.get(0).value, pelverixMeasurementGroups.get(1));
        }

        ArrayList<PelveRixScores> pelveRixScoresList = null;
        OfflineSessionSummary offlineSessionSummary = null;
        if (pelverixMeasurement.get("SessionScores") != null) {
            pelveRixScoresList = buildPelveRixScores(pelverixMeasurement.get("SessionScores").measurementGroups, insertedSessionRef);
        }

        if (pelverixMeasurement.get("SessionSummary") != null) {
            offlineSessionSummary = buildOfflineSummary(pelverixMeasurement.get("SessionSummary").measurements, insertedSessionRef);
        }

        // Scores are stored first with the summary passed along to follow, a summary alone is
        // stored directly, and with neither the moment ends.
        if (pelveRixScoresList != null) {
            storePelveRixScores(pelveRixScoresList, offlineSessionSummary);
        } else if (offlineSessionSummary != null) {
            storeOfflineSummary(offlineSessionSummary);
        } else {
            restoreNextMoment();
        }
    }

    private void storeBaselineSession3(Session session, List<MeasurementGroup> measurementGroups) {
        // The lambda captures the session and nested groups so the callback can continue with them
        // after the store.
        AppServices.getTaskHandler(context).getSessionBaselineContainerHelper().storeBaselineSession(session, (responseCode, uri) -> onBaselineStored(session, measurementGroups, responseCode, uri), context.getContentResolver());
    }

    private void storeSession3(Session session, List<MeasurementGroup> measurementGroups) {
        // Regular sessions continue through onSessionStored, which skips the baseline preference
        // updates.
        AppServices.getTaskHandler(context).getSessionContainerHelper().storeSession(session, (responseCode, uri) -> onSessionStored(measurementGroups, responseCode, uri), context.getContentResolver(), context);
    }

    private void storePelveRixScores(ArrayList<PelveRixScores> pelveRixScoresList, OfflineSessionSummary offlineSessionSummary) {
        try {
            // The summary, possibly null, rides along in the callback so it is stored only after
            // the scores.
            AppServices.getTaskHandler(context).getPelveRixScoreContainerHelper().storeBulkPelveRixScorePackets(pelveRixScoresList, (responseCode, momentResponse) -> onPelveRixBulkStored(offlineSessionSummary, responseCode, momentResponse), context.getContentResolver(), context);
        } catch (Exception e) {
            restoreNextMoment();
        }
    }

    private void onPelveRixBulkStored(OfflineSessionSummary offlineSessionSummary, int responseCode, Object momentResponse) {

        // The response code is not checked; the summary is stored if present, otherwise the moment
        // ends.
        if (offlineSessionSummary != null) {
            storeOfflineSummary(offlineSessionSummary);
        } else restoreNextMoment();
    }

}
