/*
 * Turns sensor and analysis data into PelveRixSession objects and SessionReport summaries.
 * buildSessionData feeds raw packet and pressure bytes through SessionDataProcessor, while
 * buildSessionFromResults and buildSessionScores run scores through applySubSegmentScores and then
 * adjustSegmentIndices. That order is required, because the second step sorts the segment list the
 * first one stores. The report builders sum scores into 17 SegmentTotals slots keyed by
 * sub-segment, turn each slot into one score, and pass those to
 * PelveRixSession.buildReportFromScores through buildReport.
 */
package pelverix.report;

import android.content.Context;

import com.philips.cdp.ohc.pririren.ble.PressureReading;
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils;
import com.philips.cdp.ohc.pririren.utils.SegmentIndexHelper;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoresCalculator;
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPackets;
import com.philips.cdp.ohc.utility.datamodel.model.watsonresults.WatsonResult;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.cdp.ohc.watson.model.WatsonAnalysisConstants;

import session.cache.RawDataBuffer;

import session.processing.SessionDataProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

public class PelveRixReportBuilder {
    /**
     * Needs segment indices already stored by applySubSegmentScores, since getSortedSegmentIndices
     * sorts that list in place. Each 0-based segment ordinal is shifted to 1-based before
     * SegmentIndexHelper.offsetSegment maps it against the segment count, and the mapped values
     * are sorted before being stored. Example: stored [2, 0] sorts to [0, 2], becomes 1 and 3, and
     * the two mapped results are saved in ascending order.
     */
    private void adjustSegmentIndices(PelveRixSession pelveRixSession, int pelveRixSegmentCount) {
        List<Integer> segmentIndices = pelveRixSession.getSortedSegmentIndices();
        ArrayList<Integer> adjustedIndices = new ArrayList<>();
        for (Integer segmentIndex : segmentIndices) {
            int segmentValue = segmentIndex + 1;
            int adjustedSegment = SegmentIndexHelper.offsetSegment(pelveRixSegmentCount, segmentValue);
            adjustedIndices.add(adjustedSegment);
        }
        Collections.sort(adjustedIndices);
        pelveRixSession.setAdjustedIndices(adjustedIndices);
    }

    /**
     * A null list leaves the session's totals untouched, while an empty list sets both to 0. The
     * totals are plain int sums of each result's pressure and scrubbing values.
     */
    private void accumulateWatsonTotals(List<WatsonResult> watsonResults, PelveRixSession session) {
        if (watsonResults == null) {
            return;
        }
        int totalPressure = 0;
        int totalScrubbing = 0;
        for (WatsonResult result : watsonResults) {
            totalPressure += result.getPressure();
            totalScrubbing += result.getScrubbing();
        }
        session.setTotalPressure(totalPressure);
        session.setTotalScrubbing(totalScrubbing);
    }

    /**
     * Runs after every addition in sumSegments, so the reduction applies to running sums. Example:
     * pressure 0.4 on the first hit stays 0.4; adding 0.3 on the second hit gives 0.7, minus 1 is
     * -0.3, which is floored to 0. locationSum is only floored, never reduced.
     */
    private void clampSegmentTotals(boolean clamp, SegmentTotals totals) {
        if (clamp) {
            // After more than one hit, pressure and scrubbing sums are reduced by one, never below zero
            if (totals.locationCount > 1) {
                totals.pressureSum -= 1.0f;
                totals.scrubbingSum -= 1.0f;
            }
            if (totals.pressureSum < 0.0f) totals.pressureSum = 0.0f;
            if (totals.scrubbingSum < 0.0f) totals.scrubbingSum = 0.0f;
            if (totals.locationSum < 0.0f) totals.locationSum = 0.0f;
        }
    }

    /**
     * Records a sub-segment only when it is neither chewing nor undefined and its location score
     * is at most 0.6. In that case it is added to the session's used list and its segment ordinal
     * from mapToSegment is returned. Otherwise the method returns -1 and records nothing; a
     * location score of 0.7, for example, is skipped.
     */
    private int recordSubSegment(PelveRixSession pelveRixSession, PelveRixScores score) {
        int subSegment = score.subSegment;
        if (!isChewingSubSegment(subSegment) && !isUndefinedSubSegment(subSegment) && score.locationScore <= 0.6f) {
            pelveRixSession.addUsedSubSegment(subSegment);
            return mapToSegment(subSegment);
        }
        return -1;
    }

    /**
     * Builds a new score whose three values are sums of the two inputs, while the sub-segment and
     * session id come from the second input; neither input is changed. Example: location scores
     * 0.3 and 0.4 merge to 0.7.
     */
    private PelveRixScores mergeScores(PelveRixScores first, PelveRixScores second) {
        PelveRixScores merged = new PelveRixScores();
        merged.locationScore = first.locationScore + second.locationScore;
        merged.pressureScore = first.pressureScore + second.pressureScore;
        merged.scrubbingScore = first.scrubbingScore + second.scrubbingScore;
        merged.subSegment = second.subSegment;
        merged.sessionId = second.sessionId;
        return merged;
    }

    private ArrayList<SegmentTotals> sumSegmentsNormalized(List<PelveRixScores> brushTimeSegments) {
        return sumSegments(brushTimeSegments, true);
    }

    /**
     * Fills one score for each of 17 sub-segment slots, so segmentTotals needs at least 17
     * entries. A slot with no hits gets location 0 and pressure and scrubbing 1, which
     * buildReportFromScores then flags only for low location. With averages, sums are divided by
     * the hit count (locationSum 1.2 over 2 hits gives 0.6); without averages, the sums pass
     * through unchanged.
     */
    private ArrayList<PelveRixScores> computeSegmentScores(ArrayList<SegmentTotals> segmentTotals, boolean useAverages) {
        ArrayList<PelveRixScores> scores = new ArrayList<>(17);
        for (int i = 0; i < 17; i++) {
            scores.add(new PelveRixScores());
        }
        for (int i = 0; i < 17; i++) {
            PelveRixScores score = scores.get(i);
            SegmentTotals total = segmentTotals.get(i);
            if (total.locationCount == 0) {
                score.locationScore = 0.0f;
                score.pressureScore = 1.0f;
                score.scrubbingScore = 1.0f;
            } else if (useAverages) {
                score.locationScore = total.locationSum / total.locationCount;
                score.pressureScore = total.pressureSum / total.locationCount;
                score.scrubbingScore = total.scrubbingSum / total.locationCount;
            } else {
                score.locationScore = total.locationSum;
                score.pressureScore = total.pressureSum;
                score.scrubbingScore = total.scrubbingSum;
            }
            score.subSegment = i;
        }
        return scores;
    }

    /**
     * Collects the non-null raw packet byte arrays and, when the pressure list is not null, the
     * non-null pressure packet bytes. It then hands both lists to a new SessionDataProcessor and
     * returns the pair that processor collects. rawSensorPackets itself must not be null.
     */
    private Pair<Integer, List<PelveRixScores>> processSensorData(Context context, List<RawSensorPackets> rawSensorPackets, List<PressureReading> pressureReadingList) {
        List<byte[]> rawDataList = new ArrayList<>();
        rawSensorPackets.forEach(rawSensorPacket -> addRawSensorData(rawDataList, rawSensorPacket));
        List<byte[]> sensorBytesList = new ArrayList<>();
        if (pressureReadingList != null) {
            pressureReadingList.forEach(pressureReading -> addSensorBytes(sensorBytesList, pressureReading));
        }
        SessionDataProcessor processor = new SessionDataProcessor();
        processor.processSensorData(context, rawDataList, sensorBytesList);
        return processor.collectPelveRixScores();
    }

    /**
     * Counts readings whose pressure result equals the ordinal of WATSON_PRESSURE_HIGH; a null
     * item list counts as 0.
     */
    private int countHighPressureResults(RawDataBuffer<PressureReading> bufferedPressureReadings) {
        List<PressureReading> readings = bufferedPressureReadings.getItems();
        if (readings == null) {
            return 0;
        }
        int count = 0;
        for (PressureReading readingItem : bufferedPressureReadings.getItems()) {
            if (readingItem.getPressureResult() == WatsonAnalysisConstants.PressureResult.WATSON_PRESSURE_HIGH.ordinal()) {
                count++;
            }
        }
        return count;
    }

    private ArrayList<SegmentTotals> sumSegmentsRaw(List<PelveRixScores> brushTimeSegments) {
        return sumSegments(brushTimeSegments, false);
    }

    private ArrayList<PelveRixScores> computeNormalizedScores(ArrayList<SegmentTotals> segmentTotals) {
        return computeSegmentScores(segmentTotals, true);
    }

    private ArrayList<PelveRixScores> computeRawScores(ArrayList<SegmentTotals> segmentTotals) {
        return computeSegmentScores(segmentTotals, false);
    }

    /**
     * Folds each outer/inner pair of sub-segments into one WatsonSegment ordinal; chewing,
     * undefined and any other constant fall to -1. subSegment must be a valid WatsonSubSegment
     * ordinal, or the values() lookup throws ArrayIndexOutOfBoundsException.
     */
    private int mapToSegment(int subSegment) {
        WatsonAnalysisConstants.WatsonSubSegment subSegValue = WatsonAnalysisConstants.WatsonSubSegment.values()[subSegment];
        int segment;
        switch (subSegValue) {
            case UPPERRIGHT_OUTER:
            case UPPERRIGHT_INNER:
                segment = WatsonAnalysisConstants.WatsonSegment.UPPER_RIGHT.ordinal();
                break;
            case UPPERFRONT_OUTER:
            case UPPERFRONT_INNER:
                segment = WatsonAnalysisConstants.WatsonSegment.UPPER_FRONT.ordinal();
                break;
            case UPPERLEFT_OUTER:
            case UPPERLEFT_INNER:
                segment = WatsonAnalysisConstants.WatsonSegment.UPPER_LEFT.ordinal();
                break;
            case LOWERLEFT_OUTER:
            case LOWERLEFT_INNER:
                segment = WatsonAnalysisConstants.WatsonSegment.LOWER_RIGHT.ordinal();
                break;
            case LOWERFRONT_OUTER:
            case LOWERFRONT_INNER:
                segment = WatsonAnalysisConstants.WatsonSegment.LOWER_FRONT.ordinal();
                break;
            case LOWERRIGHT_OUTER:
            case LOWERRIGHT_INNER:
                segment = WatsonAnalysisConstants.WatsonSegment.LOWER_LEFT.ordinal();
                break;
            default:
                segment = -1;
                break;
        }
        return segment;
    }

    /**
     * Each score is added to the slot at its subSegment, so subSegment must lie in 0..16. Scores
     * with a location of exactly 0 are skipped and do not count as hits. With normalize set,
     * clampSegmentTotals trims each slot after every addition.
     */
    private ArrayList<SegmentTotals> sumSegments(List<PelveRixScores> brushTimeSegments, boolean normalize) {
        ArrayList<SegmentTotals> segmentTotals = new ArrayList<>(17);
        for (int i = 0; i < 17; i++) {
            segmentTotals.add(new SegmentTotals());
        }
        for (int i = 0; i < brushTimeSegments.size(); i++) {
            PelveRixScores score = brushTimeSegments.get(i);
            if (score.locationScore != 0.0f) {
                SegmentTotals total = segmentTotals.get(score.subSegment);
                total.locationCount++;
                total.locationSum += score.locationScore;
                total.pressureSum += score.pressureScore;
                total.scrubbingSum += score.scrubbingScore;
                clampSegmentTotals(normalize, total);
            }
        }
        return segmentTotals;
    }

    private boolean isChewingSubSegment(int subSegment) {
        return subSegment == WatsonAnalysisConstants.WatsonSubSegment.UPPERRIGHT_CHEWING.ordinal()
                || subSegment == WatsonAnalysisConstants.WatsonSubSegment.UPPERLEFT_CHEWING.ordinal()
                || subSegment == WatsonAnalysisConstants.WatsonSubSegment.LOWERLEFT_CHEWING.ordinal()
                || subSegment == WatsonAnalysisConstants.WatsonSubSegment.LOWERRIGHT_CHEWING.ordinal();
    }

    private boolean isUndefinedSubSegment(int subSegment) {
        return subSegment == WatsonAnalysisConstants.WatsonSubSegment.UNDEFINED.ordinal();
    }

    private static void addRawSensorData(List<byte[]> rawDataList, RawSensorPackets rawSensorPacket) {
        byte[] rawSensorPacketBytes = rawSensorPacket.getRawSensorData();
        if (rawSensorPacketBytes != null) {
            rawDataList.add(rawSensorPacketBytes);
        }
    }

    private static void addSensorBytes(List<byte[]> sensorBytesList, PressureReading pressureReading) {
        byte[] sensorBytes = pressureReading.getPacketBytes();
        if (sensorBytes != null) {
            sensorBytesList.add(sensorBytes);
        }
    }

    /**
     * Only the first 17 adjusted scores are read, so the adjusted list needs at least 17 entries,
     * and any length other than 34 uses those 17 alone. Segments go through a HashSet so each one
     * appears once, in no fixed order until adjustSegmentIndices sorts them.
     */
    private void applySubSegmentScores(PelveRixSession session, List<PelveRixScores> pelveRixScoresList) {
        Set<Integer> usedSegments = new HashSet<>();
        List<PelveRixScores> adjustedScores = PelveRixScoresCalculator.Companion.adjustChewingSubSegmentScores(pelveRixScoresList);
        // 34 entries means two sets of 17 sub-segments; each pair is merged
        boolean hasDuplicates = adjustedScores.size() == 34;
        for (int i = 0; i < 17; i++) {
            PelveRixScores score = adjustedScores.get(i);
            if (hasDuplicates) {
                PelveRixScores duplicate = adjustedScores.get(i + 17);
                score = mergeScores(score, duplicate);
            }
            int segment = recordSubSegment(session, score);
            if (segment > -1) {
                usedSegments.add(segment);
            }
        }
        List<Integer> segmentList = new ArrayList<>(usedSegments);
        session.setSegmentIndices(segmentList);
    }

    /**
     * Stores the calculator's scores on the session and returns the value of a second
     * getPelveRixScores call.
     */
    private ArrayList<PelveRixScores> calculatePelveRixScores(List<WatsonResult> watsonResults, PelveRixSession session) {
        PelveRixScoresCalculator pelveRixScoresCalculator = new PelveRixScoresCalculator(watsonResults);
        session.setScores(pelveRixScoresCalculator.getPelveRixScores());
        return pelveRixScoresCalculator.getPelveRixScores();
    }

    /**
     * Sums raw, unclamped totals and then averages them per hit, so each slot's score is a mean
     * over its hits.
     */
    public SessionReport buildAggregateReport(List<PelveRixScores> brushTimeSegments, boolean shouldAddRemainingTime) {
        PririrenLog.d("SessionManager", "Aggregate report processing " + brushTimeSegments.size() + " PelveRixScores");
        ArrayList<SegmentTotals> segmentTotals = sumSegmentsRaw(brushTimeSegments);
        ArrayList<PelveRixScores> normalizedPelveRixScores = computeNormalizedScores(segmentTotals);
        PririrenLog.d("SessionManager", "Report helpers:: " + segmentTotals);
        PririrenLog.d("SessionManager", "Scores:: " + normalizedPelveRixScores);
        return buildReport(normalizedPelveRixScores, shouldAddRemainingTime);
    }

    /**
     * Sums with clampSegmentTotals applied and uses the clamped sums directly as scores. The
     * report always runs the chewing adjustment, because buildNormalizedReport passes true.
     */
    public SessionReport buildConsolidatedReport(List<PelveRixScores> brushTimeSegments) {
        PririrenLog.d("SessionManager", "Consolidated report processing " + brushTimeSegments.size() + " PelveRixScores");
        ArrayList<SegmentTotals> segmentTotals = sumSegmentsNormalized(brushTimeSegments);
        ArrayList<PelveRixScores> rawPelveRixScores = computeRawScores(segmentTotals);
        PririrenLog.d("SessionManager", "Report helpers:: " + segmentTotals);
        PririrenLog.d("SessionManager", "Scores:: " + rawPelveRixScores);
        return buildNormalizedReport(rawPelveRixScores);
    }

    /**
     * The scrubbing total and the scores come from the first and second parts of the pair
     * SessionDataProcessor returns. The pressure total is the sum of each reading's pressure
     * state, or 0 for a null list.
     */
    public PelveRixSession buildSessionData(Context context, List<RawSensorPackets> rawSensorPackets, List<PressureReading> pressureReadingList) {
        PelveRixSession session = new PelveRixSession();
        Pair<Integer, List<PelveRixScores>> processSensorResult = processSensorData(context, rawSensorPackets, pressureReadingList);
        session.setTotalScrubbing(processSensorResult.getFirst());
        session.setScores(processSensorResult.getSecond());
        int totalPressure = pressureReadingList != null ? pressureReadingList.stream()
                .mapToInt(PressureReading::getPressureState)
                .sum() : 0;
        session.setTotalPressure(totalPressure);
        return session;
    }

    /**
     * The chewing-mode preference picks the branch. With it, scores, segment indices and adjusted
     * indices are filled and highPressureCount stays -1; without it, only the high-pressure count
     * is set and scores stay unset. Watson totals are added in both branches.
     */
    public PelveRixSession buildSessionFromResults(List<WatsonResult> watsonResults, RawDataBuffer<PressureReading> rawDataBuffer, int totalPelveRixSegments) {
        PelveRixSession session = new PelveRixSession();
        boolean isChewingModeEnabled = PreferenceUtils.isChewingModeEnabled();
        if (isChewingModeEnabled) {
            ArrayList<PelveRixScores> scoreBundles = calculatePelveRixScores(watsonResults, session);
            applySubSegmentScores(session, scoreBundles);
            adjustSegmentIndices(session, totalPelveRixSegments);
        } else {
            int highPressureCount = countHighPressureResults(rawDataBuffer);
            session.setHighPressureCount(highPressureCount);
        }
        accumulateWatsonTotals(watsonResults, session);
        return session;
    }

    public SessionReport buildNormalizedReport(List<PelveRixScores> normalizedScores) {
        return buildReport(normalizedScores, true);
    }

    /**
     * Wraps the scores in a throwaway session and builds a report with session and brush durations
     * of 0. The report keeps the input list, not the list the index scan used.
     */
    public SessionReport buildReport(List<PelveRixScores> normalizedScores, boolean shouldAddRemainingTime) {
        PelveRixSession session = new PelveRixSession();
        session.setScores(normalizedScores);
        SessionReport report = session.buildReportFromScores(0, 0, shouldAddRemainingTime);
        report.setScores(normalizedScores);
        return report;
    }

    /**
     * Runs the same segment steps as the chewing branch of buildSessionFromResults on the given
     * scores; the session's scores and totals are left at their defaults.
     */
    public PelveRixSession buildSessionScores(List<PelveRixScores> pelveRixScoresList, int totalPelveRixSegments) {
        PelveRixSession session = new PelveRixSession();
        applySubSegmentScores(session, pelveRixScoresList);
        adjustSegmentIndices(session, totalPelveRixSegments);
        return session;
    }
}
