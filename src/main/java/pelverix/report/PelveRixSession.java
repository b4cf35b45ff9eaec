/*
 * Holds one session's scores, segment index lists and pressure and scrubbing totals, and turns the
 * scores into a SessionReport. buildReport and buildReportWithOffset both end in
 * buildReportFromScores with the chewing adjustment on. That method scans the scores by position
 * and records each position whose location, pressure or scrubbing score is below 0.6 in the
 * report's matching list, so scores must be set first.
 */
package pelverix.report;

import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoresCalculator;
import com.philips.cdp.ohc.watson.model.WatsonAnalysisConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PelveRixSession {

    List<PelveRixScores> scores;
    List<Integer> adjustedIndices;
    List<Integer> segmentIndices;
    /**
     * The only list created up front: scores and both index lists stay null until a setter runs.
     * Until setSegmentIndices is called, getSortedSegmentIndices and multiplyBySegmentCount throw
     * NullPointerException.
     */
    List<Integer> usedSubSegments = new ArrayList<>();
    private int totalPressure;
    /**
     * Both start at -1 and keep that value until their setters run, unlike totalPressure, which
     * starts at 0.
     */
    private int highPressureCount = -1;
    private int totalScrubbing = -1;

    private void collectLowLocationIndex(PelveRixScores scores, List<Integer> lowLocationIndices, int index) {
        // Strict comparison, so a score of exactly 0.6 is not collected; the pressure and
        // scrubbing checks below follow the same rule.
        if (scores.locationScore < 0.6f) {
            lowLocationIndices.add(index);
        }
    }

    private void collectLowPressureIndex(PelveRixScores scores, List<Integer> lowPressureIndices, int index) {
        if (scores.pressureScore < 0.6f) {
            lowPressureIndices.add(index);
        }
    }

    private void collectLowScrubbingIndex(PelveRixScores scores, List<Integer> lowScrubbingIndices, int index) {
        if (scores.scrubbingScore < 0.6f) {
            lowScrubbingIndices.add(index);
        }
    }

    public List<Integer> getUsedSubSegments() {
        return usedSubSegments;
    }

    /**
     * Example: multiplier 30 with three stored segment indices gives 90.
     */
    public int multiplyBySegmentCount(int multiplier) {
        return multiplier * this.segmentIndices.size();
    }

    /**
     * Sorts the stored list in place, so callers already holding it see the new order too.
     */
    public List<Integer> getSortedSegmentIndices() {
        Collections.sort(this.segmentIndices);
        return this.segmentIndices;
    }

    public List<Integer> getAdjustedIndices() {
        return adjustedIndices;
    }

    public int getHighPressureCount() {
        return highPressureCount;
    }

    public List<PelveRixScores> getScores() {
        return scores;
    }

    public int getTotalScrubbing() {
        return totalScrubbing;
    }

    public SessionReport buildReport(int sessionDuration) {
        return buildReportWithOffset(sessionDuration, 0);
    }

    public SessionReport buildReportWithOffset(int sessionDuration, int brushDuration) {
        return buildReportFromScores(sessionDuration, brushDuration, true);
    }

    /**
     * With addRemainingTime set, the scores go through adjustChewingSubSegmentScores; otherwise a
     * shallow copy is scanned. Recorded indices are positions in the scanned list, not sub-segment
     * values. Example: a score at position 3 with location 0.5 and pressure 0.7 adds 3 to the
     * low-location list only.
     */
    public SessionReport buildReportFromScores(int sessionDuration, int brushDuration, boolean addRemainingTime) {
        SessionReport report = new SessionReport(sessionDuration);
        List<PelveRixScores> adjustedScores;

        if (addRemainingTime) {
            adjustedScores = PelveRixScoresCalculator.Companion.adjustChewingSubSegmentScores(
                    this.scores
            );
        } else {
            adjustedScores = new ArrayList<>(this.scores);
        }

        for (int segmentIndex = 0; segmentIndex < adjustedScores.size(); segmentIndex++) {
            PelveRixScores segmentScore = adjustedScores.get(segmentIndex);

            // Undefined and chewing sub-segments are left out of the report
            int subSegment = segmentScore.subSegment;
            if (subSegment == WatsonAnalysisConstants.WatsonSubSegment.UNDEFINED.ordinal() ||
                    subSegment == WatsonAnalysisConstants.WatsonSubSegment.LOWERRIGHT_CHEWING.ordinal() ||
                    subSegment == WatsonAnalysisConstants.WatsonSubSegment.LOWERLEFT_CHEWING.ordinal() ||
                    subSegment == WatsonAnalysisConstants.WatsonSubSegment.UPPERRIGHT_CHEWING.ordinal() ||
                    subSegment == WatsonAnalysisConstants.WatsonSubSegment.UPPERLEFT_CHEWING.ordinal()) {
                continue;
            }

            this.collectLowLocationIndex(segmentScore, report.getLowLocationIndices(), segmentIndex);
            this.collectLowPressureIndex(segmentScore, report.getLowPressureIndices(), segmentIndex);
            this.collectLowScrubbingIndex(segmentScore, report.getLowScrubbingIndices(), segmentIndex);
        }

        report.setBrushDuration(brushDuration);
        return report;
    }

    /**
     * Unlike buildReport, this returns a report with empty index lists and runs no scan.
     */
    public SessionReport createReport(int sessionDuration) {
        return new SessionReport(sessionDuration);
    }


    public int getTotalPressure() {
        return this.totalPressure;
    }

    public void setSegmentIndices(List<Integer> segmentIndices) {
        this.segmentIndices = segmentIndices;
    }

    public void addUsedSubSegment(int subSegment) {
        this.usedSubSegments.add(subSegment);
    }

    public void setAdjustedIndices(List<Integer> adjustedIndices) {
        this.adjustedIndices = adjustedIndices;
    }

    public void setHighPressureCount(int highPressureCount) {
        this.highPressureCount = highPressureCount;
    }

    public void setScores(List<PelveRixScores> scores) {
        this.scores = scores;
    }

    public void setTotalScrubbing(int totalScrubbing) {
        this.totalScrubbing = totalScrubbing;
    }

    public void setTotalPressure(int totalPressure) {
        this.totalPressure = totalPressure;
    }
}
