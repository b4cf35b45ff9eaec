/*
 * Extends the brushing-moment builder so the top-level measurement group also carries an offline
 * session summary. The three-argument entry point stores the summary, then runs the base build
 * unchanged. The base calls the overridden hook as its last step, and the hook appends a
 * "SessionSummary" group of six percentage measurements. These are upper and lower values for
 * pressure, scrubbing and coverage.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment;

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MeasurementGroup;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrushingMomentObjectCreatorWithSummary extends BrushingMomentObjectCreator {

    /**
     * Read only inside the hook. It must be set before the base build reaches that step.
     */
    private OfflineSessionSummary offlineSessionSummary;

    public BrushingMoment createBrushingMomentObject(Session session, List<PelveRixScores> scores, OfflineSessionSummary offlineSessionSummary){
        // Assigned before the super call because the base method invokes the hook that reads this
        // field. Calling the two-argument base method directly on this class leaves the field null
        // or holding the previous call's summary.
        this.offlineSessionSummary = offlineSessionSummary;
        return super.createBrushingMomentObject(session,scores);
    }

    @Override
    protected void loadOfflineSessionSummaryMomentDetails(MeasurementGroup measurementGroup) {
        loadOfflineSessionSummaryDetailsAndMeasurements(measurementGroup);
    }

    private void loadOfflineSessionSummaryDetailsAndMeasurements(MeasurementGroup measurementGroup) {
        PririrenLog.d("loadOfflineSessionSummaryDetailsAndMeasurements","Started");
        Detail detail = new Detail();
        detail.type = GROUPTYPE;
        detail.value = "SessionSummary";

        MeasurementGroup sessionOfflineSummaryGroup = new MeasurementGroup();
        sessionOfflineSummaryGroup.details = new ArrayList<>();
        sessionOfflineSummaryGroup.details.add(detail);

        sessionOfflineSummaryGroup.measurements = new ArrayList<>();

        // The six summary values are copied as-is, with no scaling like the per-score ×100. Their
        // unit is still set to percentage.
        Measurement[] measurements = new Measurement[6];
        measurements[0] = new Measurement();
        measurements[0].type = "UPPER_PRESSURE";
        PririrenLog.d("loadOfflineSessionSummaryDetailsAndMeasurements::",offlineSessionSummary.getPressureUpper()+"");
        measurements[0].value = offlineSessionSummary.getPressureUpper();
        measurements[0].unit = PERCENTAGE;

        measurements[1] = new Measurement();
        measurements[1].type = "LOWER_PRESSURE";
        measurements[1].value = offlineSessionSummary.getPressureLower();
        measurements[1].unit = PERCENTAGE;

        measurements[2] = new Measurement();
        measurements[2].type = "UPPER_SCRUBBING";
        measurements[2].value = offlineSessionSummary.getScrubbingUpper();
        measurements[2].unit = PERCENTAGE;

        measurements[3] = new Measurement();
        measurements[3].type = "LOWER_SCRUBBING";
        measurements[3].value = offlineSessionSummary.getScrubbingLower();
        measurements[3].unit = PERCENTAGE;

        measurements[4] = new Measurement();
        measurements[4].type = "UPPER_COVERAGE";
        measurements[4].value = offlineSessionSummary.getCoverageUpper();
        measurements[4].unit = PERCENTAGE;

        measurements[5] = new Measurement();
        measurements[5].type = "LOWER_COVERAGE";
        measurements[5].value = offlineSessionSummary.getCoverageLower();
        measurements[5].unit = PERCENTAGE;


        Collections.addAll(sessionOfflineSummaryGroup.measurements, measurements);

        // Adds to the list the base class created just before this hook ran. That list may already
        // hold the SessionScores group.
        measurementGroup.measurementGroups.add(sessionOfflineSummaryGroup);
    }
}
