/*
 * Turns one brushing session and its optional per-sub-segment PelveRix scores into a
 * BrushingMoment made of typed details, measurements and nested measurement groups. build() resets
 * the shared fields, writes the header, appends moment-level details, copies the basic
 * measurements onto the moment and then adds one session group. That group holds session details,
 * the same measurements, the score groups and a summary hook. The steps share state through
 * fields, so addBaseDetails must run before addMeasurementGroup: the report it creates is what
 * lets score groups be emitted. Subclasses extend the output by overriding addSummaryGroup and by
 * adding details through addDetail.
 */
package app.brushing.moments;

import android.text.TextUtils;

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MeasurementGroup;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment.BrushingMoment;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment.Measurement;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoresCalculator;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.cdp.ohc.watson.model.WatsonAnalysisConstants;

import java.util.ArrayList;
import java.util.List;

import pelverix.report.PelveRixReportBuilder;
import pelverix.report.SessionReport;

/**
 * Builds a brushing moment from a session and its PelveRix scores.
 */
public class BrushingMomentBuilder {

    /**
     * Working state of the build in progress; build() overwrites all three before any step runs,
     * so the private steps only give meaningful output when called from build().
     */
    protected BrushingMoment moment;
    protected Session session;
    protected List<PelveRixScores> scores;
    /**
     * build() replaces moment, session and scores and clears report on every call; report is only
     * set again when scores are non-empty.
     */
    private SessionReport report = null;

    /**
     * Sets the type, timestamp and version on the moment itself; the type depends on
     * isMomentTypeBaseline, which is a separate check from the isBaseline call that adds the
     * BaselineSession detail.
     */
    private void fillHeader() {

        if (session.isMomentTypeBaseline()) {
            moment.setType("Baseline");
        } else {
            moment.setType("Brushing");
        }

        if (isSet(session.getStartTime())) {
            moment.setTimestamp(PririrenDateUtils.formatIsoTimestamp(session.getStartTime()));
        }

        // A version of 0 or below, including the -1 unset marker, leaves the moment version
        // untouched.
        if (session.getVersion() > 0) {
            moment.setVersion(String.valueOf(session.getVersion()));
        }
    }

    /**
     * Each handle setting is written only when it differs from -1; the three on/off settings go
     * through toBoolString, while intensity is written as its number.
     */
    private void addFeedbackDetails(Session session) {
        if (isSet(session.getIntensity())) {
            addDetail("HandleIntensity", String.valueOf(session.getIntensity()));
        }
        if (isSet(session.getScrubbingFeedback())) {
            addDetail("ScrubbingFeedback", toBoolString(session.getScrubbingFeedback()));
        }
        if (isSet(session.getAdaptiveIntensity())) {
            addDetail("AdaptiveIntensity", toBoolString(session.getAdaptiveIntensity()));
        }
        if (isSet(session.getPressureFeedback())) {
            addDetail("PressureFeedback", toBoolString(session.getPressureFeedback()));
        }
    }

    /**
     * Only 1 maps to True; 0, 2 or any other value gives False, so the -1 unset marker must be
     * filtered first, as the callers here do with isSet.
     */
    private String toBoolString(int b) {
        if (b == 1) {
            return "True";
        }
        return "False";
    }

    /**
     * Splits on single whitespace characters and keeps the first piece, so "1.4.2 rev7" gives
     * "1.4.2"; a string that starts with whitespace yields an empty string.
     */
    private String firstToken(String s) {
        return s.split("\\s")[0];
    }

    /**
     * Builds one child group for one scores entry: a SubSegment detail followed by pressure,
     * scrubbing and location measurements.
     */
    private MeasurementGroup buildScoreGroup(PelveRixScores scores) {
        MeasurementGroup group = new MeasurementGroup();

        Detail d1 = new Detail();
        d1.type = "SubSegment";
        // subSegment is used as an index into the enum's values(), so a value outside that range
        // throws ArrayIndexOutOfBoundsException.
        d1.value = WatsonAnalysisConstants.WatsonSubSegment.values()[scores.subSegment].name();
        group.details.add(d1);

        group.measurements = new ArrayList<>();

        Measurement m1 = new Measurement();
        m1.type = "PressureScore";
        // Scores are scaled by 100 to match the percentage unit, so 0.75 becomes 75.0.
        m1.value = scores.pressureScore * 100.0f;
        m1.unit = "percentage";
        group.measurements.add(m1);

        Measurement m2 = new Measurement();
        m2.type = "ScrubbingScore";
        m2.value = scores.scrubbingScore * 100.0f;
        m2.unit = "percentage";
        group.measurements.add(m2);

        Measurement m3 = new Measurement();
        m3.type = "LocationScore";
        m3.value = scores.locationScore * 100.0f;
        m3.unit = "percentage";
        group.measurements.add(m3);

        return group;
    }

    /**
     * Returns a fresh list on each call, which lets the same wear, duration and downward-time
     * measurements be added both to the moment and to the session group without the two sharing
     * one list. Any of them whose value is -1 is left out.
     */
    private List<Measurement> buildMeasurements() {
        List<Measurement> measurements = new ArrayList<>();

        if (isSet(session.getElviVikWear())) {
            Measurement measurement = new Measurement();
            measurement.type = "ElviVikWear";
            measurement.value = session.getElviVikWear();
            measurement.unit = "wear";
            measurements.add(measurement);
        }

        if (isSet(session.getDuration())) {
            Measurement measurement1 = new Measurement();
            measurement1.type = "Duration";
            measurement1.value = session.getDuration();
            measurement1.unit = "seconds";
            measurements.add(measurement1);
        }
        if (isSet(session.getDownwardTime())) {
            Measurement measurement1 = new Measurement();
            measurement1.type = "DownwardDuration";
            measurement1.value = session.getDownwardTime();
            measurement1.unit = "seconds";
            measurements.add(measurement1);
        }
        return measurements;
    }

    /**
     * -1 is the marker for an absent numeric field; int and long getters are widened to double for
     * this comparison, so any other value, including 0, counts as set.
     */
    private boolean isSet(double d) {
        return d != -1;
    }

    private boolean hasText(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Does nothing for null or empty scores and leaves report null, which in turn makes
     * addScoreGroups skip the SessionScores group.
     */
    private void addProblemDetails() {
        if (scores == null || scores.isEmpty()) return;

        // The session's score version decides whether the report builder may adjust chewing
        // sub-segment scores.
        boolean canAdjustChewingSubSegmentScores = PelveRixScoresCalculator.Companion.canAdjustChewingSubSegmentScores(session.getPelveRixScoreVersion());
        report = new PelveRixReportBuilder().buildReport(scores, canAdjustChewingSubSegmentScores);

        // Each problem flag is True when the report lists at least one sub-segment index as low
        // for that score.
        addDetail("ScrubbingProblem", !report.getLowScrubbingIndices().isEmpty() ? "True" : "False");
        addDetail("CoverageProblem", !report.getLowLocationIndices().isEmpty() ? "True" : "False");
        addDetail("PressureProblem", !report.getLowPressureIndices().isEmpty() ? "True" : "False");
    }

    /**
     * Appends the session's own details to the group; the fields guarded by isSet are optional,
     * while SessionType and SessionID are always written.
     */
    private void addSessionDetails(MeasurementGroup group) {

        if (isSet(session.getScrubbingCount())) {
            Detail scrubbingCount = new Detail();
            scrubbingCount.type = "ScrubbingCount";
            scrubbingCount.value = String.valueOf(session.getScrubbingCount());
            group.details.add(scrubbingCount);
        }

        if (isSet(session.getPressureCount())) {
            Detail pressure = new Detail();
            pressure.type = "PressureCount";
            pressure.value = String.valueOf(session.getPressureCount());
            group.details.add(pressure);
        }

        if (isSet(session.getStartTime())) {

            Detail startTime = new Detail();
            startTime.type = "StartTimestamp";
            startTime.value = PririrenDateUtils.formatIsoTimestamp(session.getStartTime());

            group.details.add(startTime);
        }

        if (isSet(session.getEndTime())) {
            Detail endTime = new Detail();
            endTime.type = "EndTimestamp";
            endTime.value = PririrenDateUtils.formatIsoTimestamp(session.getEndTime());
            group.details.add(endTime);
        }

        Detail purpose = new Detail();
        purpose.type = "SessionType";
        // Purpose 1 maps to CleanSweep and 3 to ManualBrushing; every other value, such as 0 or 2,
        // is reported as RegularBrushing.
        switch (session.getPurpose()) {
            case 1:
                purpose.value = "CleanSweep";
                break;
            case 3:
                purpose.value = "ManualBrushing";
                break;
            default:
                purpose.value = "RegularBrushing";
                break;
        }
        group.details.add(purpose);

        if (isSet(session.getSessionId())) {
            Detail handleSessionID = new Detail();
            handleSessionID.type = "HandleSessionID";
            handleSessionID.value = String.valueOf(session.getSessionId());
            group.details.add(handleSessionID);
        }

        // Unlike HandleSessionID, SessionID has no guard and is always added from getId().
        Detail sessionID = new Detail();
        sessionID.type = "SessionID";
        sessionID.value = String.valueOf(session.getId());
        group.details.add(sessionID);

        if (session.isBaseline()) {
            Detail d = new Detail();
            d.type = "BaselineSession";
            d.value = "True";
            group.details.add(d);
        }

        if (isSet(session.getFaultySessionIdFromHandle())) {
            Detail faultySessionIdFromHandle = new Detail();
            faultySessionIdFromHandle.type = "FaultySessionIdFromHandle";
            faultySessionIdFromHandle.value = String.valueOf(session.getFaultySessionIdFromHandle());
            group.details.add(faultySessionIdFromHandle);
        }
    }

    /**
     * Replaces any existing measurements list on the group rather than appending to it.
     */
    private void addMeasurements(MeasurementGroup group) {
        group.measurements = new ArrayList<>();
        group.measurements.addAll(buildMeasurements());
    }

    /**
     * The group is attached to the moment before it is filled, and because the moment holds the
     * same object, later additions show up in the moment. addScoreGroups must run before
     * addSummaryGroup because it creates the measurementGroups list that the summary hook may add
     * to.
     */
    private void addMeasurementGroup() {
        MeasurementGroup group = new MeasurementGroup();
        moment.measurementGroups.add(group);
        addSessionDetails(group);
        addMeasurements(group);
        addScoreGroups(group);
        addSummaryGroup(group);
    }

    /**
     * Always creates the group's child list, even when no score groups follow. The SessionScores
     * child is added only when addProblemDetails produced a report, which needs non-empty scores;
     * it then holds one child per scores entry, in list order.
     */
    private void addScoreGroups(MeasurementGroup group) {
        group.measurementGroups = new ArrayList<MeasurementGroup>();
        if (report != null && scores != null) {
            Detail sessionScoresDetail = new Detail();
            sessionScoresDetail.type = "GroupType";
            sessionScoresDetail.value = "SessionScores";
            MeasurementGroup sessionScores = new MeasurementGroup();
            sessionScores.details = new ArrayList<Detail>();
            sessionScores.details.add(sessionScoresDetail);
            sessionScores.measurementGroups = new ArrayList<MeasurementGroup>();

            for (PelveRixScores score : scores) {
                MeasurementGroup e = buildScoreGroup(score);
                sessionScores.measurementGroups.add(e);
            }

            group.measurementGroups.add(sessionScores);
        }
    }

    /**
     * Appends to the moment's measurements list; each build starts from a new BrushingMoment, so
     * entries from earlier builds do not carry over.
     */
    private void addMomentMeasurements() {
        moment.measurements.addAll(buildMeasurements());
    }

    /**
     * Appends the moment-level details in a fixed order, adding each optional text field only when
     * it is non-empty; problem and feedback details come last.
     */
    private void addBaseDetails() {
        if (hasText(session.getBrushingMode())) {
            addDetail("HandleMode", MomentUtil.Companion.getBrushModeValue(session.getBrushingMode()));
        }
        if (isSet(session.getSessionId())) {
            addDetail("HandleSessionID", String.valueOf(session.getSessionId()));
        }
        // Purpose 0 or 1 marks a live session; 2 and above is written as not live.
        addDetail("LiveSession", session.getPurpose() >= 2 ? "False" : "True");
        if (hasText(session.getSourceType())) {
            addDetail("SourceType", session.getSourceType());
        }
        if (hasText(session.getSourceId())) {
            addDetail("SourceId", session.getSourceId());
        }
        if (session.isConnectedSession()) {
            // Connected sessions always carry PelveRixVersion, falling back to "v1.0" when the
            // session has none; AlgoVersion below falls back to "3.2.0" in the same way.
            addDetail("PelveRixVersion", hasText(session.getPelveRixVersion()) ? session.getPelveRixVersion() : "v1.0");
        }
        // PelveRixScoreVersion is likewise written only for connected sessions, turned into text
        // as it is with no fallback value.
        if (session.isConnectedSession()) {
            addDetail("PelveRixScoreVersion", "" + session.getPelveRixScoreVersion());
        }

        if (hasText(session.getFwVersion())) {
            addDetail("FWVersion", firstToken(session.getFwVersion()));
        }

        addDetail("AppVersion", "Android 10.17.2");

        if (session.isConnectedSession()) {
            addDetail("AlgoVersion", hasText(session.getAlgorithmVersion()) ? session.getAlgorithmVersion() : "3.2.0");
        }

        if (hasText(session.getBhSerialNumber())) {
            addDetail("BHId", session.getBhSerialNumber());
        }

        // TimeStamp comes from the session, while TimestampDatacore is the time at which the
        // moment is built.
        addDetail("TimeStamp", PririrenDateUtils.formatIsoTimestamp(session.getSessionTimestamp()));
        addDetail("TimestampDatacore", PririrenDateUtils.getCurrentIsoTimestamp());
        addDetail("InValidSession", String.valueOf(session.getSessionInValidity()));

        // Must run here, before addMeasurementGroup in build(), because it sets report, which
        // addScoreGroups reads.
        addProblemDetails();
        addFeedbackDetails(session);

    }


    /**
     * Protected so subclasses can append moment-level details after the base ones; each call adds
     * a new entry even when a detail of that type already exists.
     */
    protected void addDetail(String type, String value) {
        Detail detail = new Detail();
        detail.type = type;
        detail.value = value;
        moment.details.add(detail);
    }

    /**
     * Each call starts from a new moment and clears report, so one builder can be reused across
     * sessions; the returned moment also stays in the moment field until the next call.
     */
    public BrushingMoment build(Session session, List<PelveRixScores> scores) {
        moment = new BrushingMoment();
        report = null;
        this.session = session;
        this.scores = scores;
        fillHeader();
        addBaseDetails();
        addMomentMeasurements();
        addMeasurementGroup();
        return moment;
    }

    /**
     * Hook that runs last inside the session group; this base version only logs and adds nothing.
     */
    protected void addSummaryGroup(MeasurementGroup group) {
        PririrenLog.d("loadOfflineSessionSummaryDetailsAndMeasurements", "empty"+group);
    }

}
