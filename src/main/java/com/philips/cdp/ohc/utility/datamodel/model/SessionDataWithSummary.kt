/*
 * Builds per-sub-segment scores for one brushing session from three pipe-delimited strings and
 * reduces them to pressure and scrubbing averages. Construction runs in a fixed order: parse the
 * strings into score entries, adjust chewing sub-segments when the score version allows it, drop
 * the UNDEFINED sub-segment, then average. The averages come from the parsed sub-segment scores
 * when a coverage string exists, otherwise from the offline summary's upper and lower values.
 * Later queries read the shared allSubSegmentScore list and the averages, while getAllValues
 * re-parses the raw strings on each call.
 */
package com.philips.cdp.ohc.utility.datamodel.model

import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoresCalculator
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary
import com.philips.cdp.ohc.utility.datamodel.model.utils.Utils
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.cdp.ohc.watson.model.WatsonAnalysisConstants
import java.util.TreeMap

data class SessionDataWithSummary (
    val primaryId: Long,
    val sessionId: Long,
    var purpose: Int,
    var brushingStartTime: Long,
    var duration: Int,
    val rfId: String?,
    val pressureCount: Int,
    val sessionTimeStamp: Long,
    val downTime: Int,
    val pelveRixScoreVersion: Int,
    val offlineSessionSummary: OfflineSessionSummary?,
    private val allCoverage: String?,
    private val allPressure: String?,
    private val allScrubbing: String?
) {
    /**
     * Filled and then replaced in place during init; a value missing from its string is stored as
     * -1f so later filters can skip it.
     */
    var allSubSegmentScore = arrayListOf<PelveRixScores>()
    var pressureAvg: Float = 0f
    /**
     * Keeps -1f when there is no coverage string and no offline summary; pressureAvg keeps 0f in
     * that same case.
     */
    var scrubbingAvg: Float = -1f

    /**
     * Order matters: the adjustment and the filter work on the list that createPelveRixScore
     * fills, and averaging must see the final list.
     */
    init {
        logI("offlineSessionSummary: "+offlineSessionSummary?.toString())
        createPelveRixScore()
        // Adjust chewing sub-segment scores when the score version allows it
        if(PelveRixScoresCalculator.canAdjustChewingSubSegmentScores(pelveRixScoreVersion)){
            adjustSubsegmentScoreForChewing()
        }
        filterNonUndefinedSegments()
        // find avg score for pelverix calculation
        calculateAvgScore()
    }

    private fun adjustSubsegmentScoreForChewing() {
        val adjustedSubSegments = PelveRixScoresCalculator.adjustChewingSubSegmentScores(allSubSegmentScore)
        allSubSegmentScore.clear()
        allSubSegmentScore.addAll(adjustedSubSegments)
    }

    private fun calculateAvgScore() {
        if(sessionHasIMUData()){
            logI("calculateAvgScore: calculateOnlineSessionAvgScore >> ")
            calculateOnlineSessionAvgScore()
        } else{
            logI("offlineSessionSummary: calculateOfflineSessionSummaryAvgScore >> ")
            calculateOfflineSessionSummaryAvgScore()
        }
        logI("offlineSessionSummary: Final AVG score >> pressureAvg : "+pressureAvg+", scrubbingAvg: "+scrubbingAvg+"\n\n")
    }

    private fun calculateOfflineSessionSummaryAvgScore() {
        val sessionSummary = offlineSessionSummary
        if (sessionSummary != null) {
            // Example: an upper value of 0.8 and a lower value of 0.6 give (0.8 + 0.6) / 2 = 0.7.
            scrubbingAvg = (sessionSummary.scrubbingUpper + sessionSummary.scrubbingLower) / 2f
            pressureAvg = (sessionSummary.pressureUpper + sessionSummary.pressureLower) / 2f
        }
    }

    private fun calculateOnlineSessionAvgScore() {
        // Sums only scores above -1f but always divides by 16, so absent sub-segments count as
        // zero; for example, twelve scores of 0.9 give 10.8 / 16 = 0.675.
        pressureAvg = (allSubSegmentScore.filter { it.pressureScore > -1f }.fold(0f) { sum, score -> sum + score.pressureScore }
                / MAX_SUB_SEGMENT_CONSIDERED)
        scrubbingAvg = (allSubSegmentScore.filter { it.scrubbingScore > -1f }.fold(0f) { sum, score -> sum + score.scrubbingScore }
                / MAX_SUB_SEGMENT_CONSIDERED)
    }

    private fun createPelveRixScore() {
        val coverageSplitData = getSplitData(allCoverage)
        val pressureSplitData = getSplitData(allPressure)
        val scrubbingSplitData = getSplitData(allScrubbing)

        // sub-segments 0 to 16
        for (i in 0..16) {
            val pelveRixScore = PelveRixScores()
            pelveRixScore.subSegment = i
            pelveRixScore.sessionId = sessionId //Setting Session ID

            //localized segments
            pelveRixScore.locationScore = coverageSplitData[i] ?: -1f
            pelveRixScore.pressureScore = pressureSplitData[i] ?: -1f
            pelveRixScore.scrubbingScore = scrubbingSplitData[i] ?: -1f

            allSubSegmentScore.add(pelveRixScore)
        }
    }

    // UNDEFINED sub-segment is not considered in any calculation
    private fun filterNonUndefinedSegments() {
        val filteredSubSegments = allSubSegmentScore.filter {
            it.subSegment != WatsonAnalysisConstants.WatsonSubSegment.UNDEFINED.ordinal
        }
        allSubSegmentScore.clear()
        allSubSegmentScore.addAll(filteredSubSegments)
    }

    /**
     * Parses "index,value" pairs separated by "|" into a map sorted by index; for example,
     * "1,0.5|3,0.8" gives {1=0.5, 3=0.8}. A null string gives an empty map, and a repeated index
     * keeps its last value.
     */
    private fun getSplitData(rawValue:String?) : TreeMap<Int, Float> {
        val values = TreeMap<Int, Float>()
        if (rawValue != null) {
            val data = rawValue.split("|")
            data.forEach {
                val oneValue = it.split(",")
                if (oneValue.isNotEmpty()) {
                    values[oneValue[0].toInt()] = oneValue[1].toFloat()
                }
            }
        }
        return values
    }

    companion object {
        private const val TAG = "SessionDataWithSummary"
        private const val MAX_SUB_SEGMENT_CONSIDERED = 16
        private const val GOOD_SCRUBBING_AVG_THRESHOLD = 0.9f
        const val GOOD_PRESSURE_AVG_THRESHOLD = 0.9f
        const val SCORE_THRESHOLD = 0.6f
        const val goodCoverageThreshold = 9
    }

    fun hasAppliedPressure(threshold: Float = GOOD_PRESSURE_AVG_THRESHOLD): Boolean {
        // True when the average is below the threshold, so a lower average passes; with the
        // default of 0.9, an average of 0.675 returns true.
        return pressureAvg < threshold
    }

    fun hasAppliedScrubbing(threshold: Float = GOOD_SCRUBBING_AVG_THRESHOLD): Boolean {
        return scrubbingAvg < threshold
    }

    private fun logI(log: String){
        PririrenLog.i(TAG,"SessionId : $sessionId $log")
    }

    class MouthScore{
        var coverage: Float = 0f
        var pressure: Float = 0f
        var scrubbing: Float = 0f
    }

    /**
     * Re-parses the raw strings rather than reading allSubSegmentScore, so the result ignores the
     * chewing adjustment and fills missing indices with 0f instead of -1f.
     */
    fun getAllValues() : TreeMap<Int, MouthScore> {
        val coverageSplitData = getSplitData(allCoverage)
        val pressureSplitData = getSplitData(allPressure)
        val scrubbingSplitData = getSplitData(allScrubbing)

        val splits = TreeMap<Int, MouthScore>()
        //Start from 1 till 12
        for (i in 1..12) {
            val mouthScore = MouthScore()
            splits[i] = mouthScore
            //localized segments
            mouthScore.coverage = coverageSplitData[i] ?: 0f
            mouthScore.pressure = pressureSplitData[i] ?: 0f
            mouthScore.scrubbing = scrubbingSplitData[i] ?: 0f
        }
        return splits
    }

    fun getOnly12SubSegmentData(): List<PelveRixScores> {
        // Include only segments 1-12
        return allSubSegmentScore.filter { it.subSegment in 1..12 }
    }

    fun sessionHasIMUData(): Boolean {
        // Any non-null coverage string counts, even one that parses to no values.
        return allCoverage != null
    }

    fun sessionHasSummaryData(): Boolean {
        return offlineSessionSummary != null
    }

    fun isOfflineSession(): Boolean {
        return purpose == 2
    }

    fun isManualSession(): Boolean {
        return purpose == 3
    }

    fun isNonRfTongueCareSession(): Boolean {
        // Builds a temporary Session that carries only down time, duration and rfId, with an empty
        // source type and brushing mode, and returns its isTongueClean result.
        val session = Session()
        session.downwardTime = downTime
        session.duration = duration
        session.bhSerialNumber = rfId
        session.sourceType = ""
        session.brushingMode = ""
        return session.isTongueClean
    }

    fun isGoodCoverageSession(): Boolean {
        // Counts sub-segments 1 to 12 whose location score, rounded by Utils to one decimal, is at
        // least 0.6; the session is good when 9 or more qualify.
        return getOnly12SubSegmentData()
            .filter { with(Utils) { it.locationScore.round(1) } >= SCORE_THRESHOLD }
            .size >= goodCoverageThreshold
    }

    fun isImuDataInvalid(): Boolean {
        // Checks only the first remaining entry; a -1f there means the coverage string had no
        // value for that entry's index.
        return allSubSegmentScore.isEmpty() || allSubSegmentScore[0].locationScore == -1f
    }

}
