/*
 * Builds the same brushing moment as BrushingMomentBuilder and adds an offline session summary to
 * it. buildWithSummary stores the summary before running the base build. The overridden
 * addSummaryGroup then adds a SessionSummary child group of six upper and lower percentage
 * measurements. When no scores were given, it also derives the three problem flags from the
 * summary.
 */
package app.brushing.moments;

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MeasurementGroup;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment.BrushingMoment;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment.Measurement;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A moment builder for generating OfflineSession moment with Session Summary data
 */
public class OfflineSessionSummaryBuilder extends BrushingMomentBuilder {

    private OfflineSessionSummary summary;

    /**
     * Adds to group.measurementGroups, which relies on addScoreGroups having created that list
     * earlier in the base build order; a null summary throws NullPointerException here.
     */
    private void addSummaryMeasurements(MeasurementGroup group) {
        PririrenLog.d("loadOfflineSessionSummaryDetailsAndMeasurements", "Started");
        Detail sessionSummaryDetail = new Detail();
        sessionSummaryDetail.type = "GroupType";
        sessionSummaryDetail.value = "SessionSummary";
        MeasurementGroup sessionSummary = new MeasurementGroup();
        sessionSummary.details = new ArrayList<Detail>();
        sessionSummary.details.add(sessionSummaryDetail);
        sessionSummary.measurements = new ArrayList<>();

        Measurement a1 = new Measurement();
        a1.type = "UPPER_PRESSURE";
        PririrenLog.d("loadOfflineSessionSummaryDetailsAndMeasurements::", summary.getPressureUpper() + "");
        a1.value = summary.getPressureUpper();
        a1.unit = "percentage";

        Measurement a2 = new Measurement();
        a2.type = "LOWER_PRESSURE";
        a2.value = summary.getPressureLower();
        a2.unit = "percentage";

        Measurement a3 = new Measurement();
        a3.type = "UPPER_SCRUBBING";
        a3.value = summary.getScrubbingUpper();
        a3.unit = "percentage";

        Measurement a4 = new Measurement();
        a4.type = "LOWER_SCRUBBING";
        a4.value = summary.getScrubbingLower();
        a4.unit = "percentage";

        Measurement a5 = new Measurement();
        a5.type = "UPPER_COVERAGE";
        a5.value = summary.getCoverageUpper();
        a5.unit = "percentage";

        Measurement a6 = new Measurement();
        a6.type = "LOWER_COVERAGE";
        a6.value = summary.getCoverageLower();
        a6.unit = "percentage";

        Collections.addAll(sessionSummary.measurements, a1, a2, a3, a4, a5, a6);

        group.measurementGroups.add(sessionSummary);
    }

    /**
     * Runs only when scores are null or empty, which is exactly when the base addProblemDetails
     * wrote no problem details, so each flag appears once per moment. Pressure and scrubbing count
     * as a problem above 40 in either the upper or lower value, coverage below 60; for example
     * upper pressure 45 with lower 10 gives PressureProblem True.
     */
    private void addSummaryProblems() {
        if (scores == null || scores.isEmpty()) {
            float upperPressureScore = summary.getPressureUpper();
            addDetail("PressureProblem", upperPressureScore > 40.0f || summary.getPressureLower() > 40.0f ? "True" : "False");
            addDetail("ScrubbingProblem", summary.getScrubbingUpper() > 40.0f || summary.getScrubbingLower() > 40.0f ? "True" : "False");
            addDetail("CoverageProblem", summary.getCoverageUpper() < 60.0f || summary.getCoverageLower() < 60.0f ? "True" : "False");
        }
    }

    @Override
    protected void addSummaryGroup(MeasurementGroup group) {
        addSummaryMeasurements(group);
        addSummaryProblems();
    }

    /**
     * The summary must be set before super.build, since addSummaryGroup reads it during the build;
     * calling the inherited build() directly uses whatever summary an earlier call left, or null.
     */
    public BrushingMoment buildWithSummary(Session session, List<PelveRixScores> scores, OfflineSessionSummary summary) {
        this.summary = summary;
        moment = super.build(session, scores);
        return moment;
    }

}
