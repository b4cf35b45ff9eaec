/*
 * Builds the brushing-moment upload object from one Session and its list of PelveRixScores. The
 * public entry point creates a fresh BrushingMoment and fills it in a fixed order: basic info,
 * moment-level details, moment-level measurements, then one top-level measurement group. The
 * BrushingReport made while adding details is kept in a field, and later steps read it to fill the
 * scrubbing count and per-sub-segment score groups. Subclasses can add to the top-level group
 * through a protected hook that runs last.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment;

import android.text.TextUtils;

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MeasurementGroup;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil;
import com.philips.cdp.ohc.pririren.utils.TimeUtils;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoresCalculator;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.cdp.ohc.watson.model.WatsonAnalysisConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mouthmapreport.BrushingReport;
import mouthmapreport.PelveRixReportGenerator;

public class BrushingMomentObjectCreator {
    /**
     * Set only by loadIssuesDetails when scores exist; stays null otherwise, and later steps use
     * null to mean "no scores".
     */
    private BrushingReport report = null;

    protected BrushingMoment brushingMoment;

    static final String FALSE = "False";
    static final String TRUE = "True";
    static final String GROUPTYPE = "GroupType";

    static final String PERCENTAGE = "percentage";

    protected Session session;
    protected List<PelveRixScores> scores;

    /**
     * The step order matters: the detail step creates the report that the measurement-group step
     * reads. Session, scores and report are kept in instance fields for the length of the call, so
     * each call overwrites the previous call's state.
     */
    public BrushingMoment createBrushingMomentObject(Session session, List<PelveRixScores> scores){
        brushingMoment = new BrushingMoment();
        this.session = session;
        this.scores = scores;
        // Cleared here so a report from an earlier call is not reused when this call has no
        // scores.
        report = null;

        addBasicMomentInfo();

        loadMomentDetails();

        loadMeasurements();

        loadMeasurementGroups();

        return brushingMoment;
    }

    private void addBasicMomentInfo() {
        brushingMoment.setType("Brushing");
        String  nowDefault = TimeUtils.getCurrentTimestamp();
        brushingMoment.setTimestamp(nowDefault);
        // A version of 0 or below leaves the moment's version unset rather than sending "0".
        if (session.getVersion() > 0)
            brushingMoment.setVersion(String.valueOf(session.getVersion()));
    }

    private void loadMomentDetails() {
        addDetailObject("HandleMode", MomentUtil.Companion.getBrushModeValue(session.getBrushingMode()));
        addDetailObject("HandleSessionID", String.valueOf(session.getSessionId()));
        // A purpose of 2 gives "False"; every other purpose value gives "True".
        addDetailObject("LiveSession", session.getPurpose() == 2 ? FALSE : TRUE);
        addDetailObject("SourceType", session.getSourceType() != null ? session.getSourceType() : "");
        addDetailObject("SourceId", session.getSourceId());
        // Empty or null versions fall back to the fixed defaults written here, "v1.0" for this one
        // and "3.2.0" for the algorithm version below.
        addDetailObject("PelveRixVersion", TextUtils.isEmpty(session.getPelveRixVersion()) ? "v1.0" : session.getPelveRixVersion());
        addDetailObject("PelveRixScoreVersion", session.getPelveRixScoreVersion() + "");
        // The firmware string is checked for empty first, so the split below never sees an empty
        // input.
        addDetailObject("FWVersion", TextUtils.isEmpty(session.getFwVersion()) ? "" : getFWVersioninFormat(session.getFwVersion()));
        addDetailObject("AppVersion", "Android 10.9.0");
        addDetailObject("AlgoVersion", TextUtils.isEmpty(session.getAlgorithmVersion()) ? "3.2.0" : session.getAlgorithmVersion());
        addDetailObject("BHId", session.getBhSerialNumber());
        addDetailObject("TimeStamp",TimeUtils.formatTimestamp(session.getSessionTimestamp()));
        addDetailObject("InValidSession", String.valueOf(session.getSessionInValidity()));

        loadIssuesDetails();
    }

    private void addDetailObject(String type, String value) {
        Detail detail = new Detail();
        detail.type = type;
        detail.value = value;
        brushingMoment.details.add(detail);
    }

    // Keeps only the part before the first whitespace
    private String getFWVersioninFormat(String fwVersion){
        // Splits on single whitespace characters, so "1.2.3 build7" gives "1.2.3". A leading space
        // keeps an empty first element, so " 1.2" gives "".
        String[] fwVersions = fwVersion.split("\\s");
        return fwVersions[0];
    }

    private void loadIssuesDetails() {
        // With null or empty scores no problem details are added and report stays null.
        if (scores == null || scores.isEmpty())
            return;

        // The score version decides whether the generator adjusts the chewing sub-segment scores
        // before listing issues.
        boolean adjustPelveRix = PelveRixScoresCalculator.Companion.canAdjustChewingSubSegmentScores(session.getPelveRixScoreVersion());

        report = new PelveRixReportGenerator().generateReport(this.scores, adjustPelveRix);
        // Each flag is "True" when the report lists at least one issue of that kind.
        addDetailObject("ScrubbingProblem", report.getScrubbingIssues().isEmpty() ? FALSE : TRUE);
        addDetailObject("CoverageProblem", report.getCoverageIssues().isEmpty() ? FALSE : TRUE);
        addDetailObject("PressureProblem", report.getPressureIssues().isEmpty() ? FALSE : TRUE);
    }

    private void loadMeasurements() {
        Measurement[] measurements = getMeasurements();
        // The same three measurements built by getMeasurements are added at moment level. The
        // group gets its own copies later.
        Collections.addAll(brushingMoment.measurements, measurements);
    }

    private void loadMeasurementGroups() {
        MeasurementGroup measurementGroup = new MeasurementGroup();
        brushingMoment.measurementGroups.add(measurementGroup);
        // The order is required: loadMeasurementGroupsWithDetails replaces the group's
        // measurementGroups list, and the hook on the next line adds to that list.
        loadMeasurementGroupDetails(measurementGroup);
        loadMeasurementGroupMeasurements(measurementGroup);
        loadMeasurementGroupsWithDetails(measurementGroup);
        loadOfflineSessionSummaryMomentDetails(measurementGroup);
    }

    private void loadMeasurementGroupDetails(MeasurementGroup measurementGroup) {
        Detail detail = new Detail();
        detail.type = "ScrubbingCount";
        // Without scores the count is 0 rather than missing, so the group always has this detail.
        if (report == null) {
            detail.value = String.valueOf(0);
        } else {
            detail.value = String.valueOf(report.getScrubbingIssues().size());
        }
        measurementGroup.details.add(detail);

        detail = new Detail();
        detail.type = "PressureCount";
        detail.value = String.valueOf(session.getPressureCount());
        measurementGroup.details.add(detail);

        detail = new Detail();
        detail.type = "StartTimestamp";
        detail.value = TimeUtils.formatTimestamp(session.getStartTime());
        measurementGroup.details.add(detail);

        detail = new Detail();
        detail.type = "EndTimestamp";
        detail.value = TimeUtils.formatTimestamp(session.getEndTime());
        measurementGroup.details.add(detail);


        detail = new Detail();
        detail.type = "SessionType";
        // A purpose of 1 is labelled CleanSweep; any other value, including 2, is RegularBrushing.
        if(session.getPurpose() == 1)
            detail.value = "CleanSweep";
        else
            detail.value = "RegularBrushing";
        measurementGroup.details.add(detail);

        detail = new Detail();
        detail.type = "HandleSessionID";
        detail.value = String.valueOf(session.getSessionId());
        measurementGroup.details.add(detail);

        detail = new Detail();
        detail.type = "SessionID";
        detail.value = String.valueOf(session.getId());
        measurementGroup.details.add(detail);

    }

    private void loadMeasurementGroupMeasurements(MeasurementGroup measurementGroup) {
        // getMeasurements is called again, so these are new objects with the same values as the
        // moment-level ones.
        measurementGroup.measurements = new ArrayList<>();
        Measurement[] measurements = getMeasurements();
        Collections.addAll(measurementGroup.measurements, measurements);
    }

    private void loadMeasurementGroupsWithDetails(MeasurementGroup measurementGroup) {
        measurementGroup.measurementGroups = new ArrayList<>();

        // Both conditions hold only when loadIssuesDetails generated a report. Otherwise the list
        // stays empty and no SessionScores group is added.
        if(report != null && scores != null){
            Detail detail = new Detail();
            detail.type = GROUPTYPE;
            detail.value = "SessionScores";

            MeasurementGroup sessionScoresGroup = new MeasurementGroup();
            sessionScoresGroup.details = new ArrayList<>();
            sessionScoresGroup.details.add(detail);

            sessionScoresGroup.measurementGroups = new ArrayList<>();

            // Each score becomes one child group, kept in the order of the scores list.
            for (PelveRixScores score : scores){
                MeasurementGroup detailedMeasurementGroup = getMeasurementGroupForScore(score);
                sessionScoresGroup.measurementGroups.add(detailedMeasurementGroup);
            }

            measurementGroup.measurementGroups.add(sessionScoresGroup);
        }
    }

    /**
     * Default hook only logs. The subclass overrides it to append the offline summary group.
     */
    protected void loadOfflineSessionSummaryMomentDetails(MeasurementGroup measurementGroup) {
        PririrenLog.d("loadOfflineSessionSummaryDetailsAndMeasurements", "empty"+measurementGroup);
    }

    private MeasurementGroup getMeasurementGroupForScore(PelveRixScores score) {
        MeasurementGroup measurementGroup = new MeasurementGroup();

        Detail detail = new Detail();
        detail.type = "SubSegment";
        // The sub-segment number indexes the enum by position; a value outside that range throws
        // ArrayIndexOutOfBoundsException.
        detail.value = WatsonAnalysisConstants.WatsonSubSegment.values()[score.getSubSegment()].name();
        measurementGroup.details.add(detail);

        measurementGroup.measurements = new ArrayList<>();
        Measurement measurement = new Measurement();
        measurement.type = "PressureScore";
        // Scores are scaled from a fraction to a percentage, so 0.75 is sent as 75.0.
        measurement.value = score.getPressureScore() * 100.0F;
        measurement.unit = PERCENTAGE;
        measurementGroup.measurements.add(measurement);

        measurement = new Measurement();
        measurement.type = "ScrubbingScore";
        measurement.value = score.getScrubbingScore() * 100.0F;
        measurement.unit = PERCENTAGE;
        measurementGroup.measurements.add(measurement);

        measurement = new Measurement();
        measurement.type = "LocationScore";
        measurement.value = score.getLocationScore() * 100.0F;
        measurement.unit = PERCENTAGE;
        measurementGroup.measurements.add(measurement);

        return measurementGroup;
    }

    private Measurement[] getMeasurements() {
        // A new array of three measurements is built on each call. Its values are read from the
        // session: wear, duration in seconds and downward time in seconds.
        Measurement[] measurements = new Measurement[3];

        measurements[0] = new Measurement();
        measurements[0].type = "ElviVikWear";
        measurements[0].value = session.getElviVikWear();
        measurements[0].unit = "wear";

        measurements[1] = new Measurement();
        measurements[1].type = "Duration";
        measurements[1].value = session.getDuration();
        measurements[1].unit = "seconds";

        measurements[2]= new Measurement();
        measurements[2].type = "DownwardDuration";
        measurements[2].value = session.getDownwardTime();
        measurements[2].unit = "seconds";

        return measurements;
    }
}
