/*
 * Wraps one day's brushing session, its location scores and its coverage report, and derives the
 * flags and sub-segment arrays a day view draws. noLocationData is computed at construction and
 * decides both validData and whether the segment getters read the report at all. When it is true,
 * or the report is null, every segment getter returns all twelve sub-segments as free of issues.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.dayview

import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import pelverix.report.SessionReport

class DayViewData(
    private val session: SessionDataWithSummary?,
    private val pelveRixScores: ArrayList<PelveRixScores>?,
    val coverageReport: SessionReport?
) {
    companion object {
        const val DEFAULT_SEGMENT_COUNT = 8
    }

    val noLocationData = computeNoLocationData()

    // A first location score of -1 marks a session without location data
    private fun computeNoLocationData(): Boolean {
        // Null or empty scores also count as missing, and only the first entry's score is checked.
        return pelveRixScores?.run {
            isEmpty() || get(0)?.locationScore == -1f
        } ?: true
    }

    val startTime = getBrushingStartTimeText()
    private fun getBrushingStartTimeText() = if (hasSession())
        /**
         * Without a session the text is empty; with one, brushingStartTime must be non-null or the
         * !! throws during construction.
         */
        PririrenDateUtils.formatTimeOfDay(session?.brushingStartTime!!) else ""

    fun hasSession() = session != null
    /**
     * Declared after noLocationData so that value is already set when this initializer runs.
     */
    val validData = !noLocationData && hasSession()

    // Sub-segments are numbered 1 to 12; returns those not listed as having issues
    private fun getSubSegmentsWithoutIssues(issueSubSegmentsList: MutableList<Int>?): IntArray {
        val cleanSegmentsList = mutableListOf<Int>()
        // For issues [2, 5] this yields 1, 3, 4 and 6 to 12, ten values; a null list yields all
        // twelve.
        for (i in 1..12) {
            if (issueSubSegmentsList == null || !issueSubSegmentsList.contains(i)) {
                cleanSegmentsList.add(i)
            }
        }
        return cleanSegmentsList.toTypedArray().toIntArray()
    }

    /**
     * Only the low-location indices are read here; the two getters below follow the same rule with
     * the pressure and scrubbing lists.
     */
    fun getCoverageSegments(): IntArray {
        var issuesSegs: MutableList<Int>? = null
        if (!noLocationData)
            issuesSegs = coverageReport?.lowLocationIndices

        return getSubSegmentsWithoutIssues(issuesSegs)
    }

    fun getPressureSegments(): IntArray {
        var issuesSegs: MutableList<Int>? = null
        if (!noLocationData)
            issuesSegs = coverageReport?.lowPressureIndices

        return getSubSegmentsWithoutIssues(issuesSegs)
    }

    fun getScrubbingSegments(): IntArray {
        var issuesSegs: MutableList<Int>? = null
        if (!noLocationData)
            issuesSegs = coverageReport?.lowScrubbingIndices

        return getSubSegmentsWithoutIssues(issuesSegs)
    }

    /**
     * Unlike the segment getters, these checks ignore noLocationData and read the report directly.
     */
    fun hasCoverageIssues() = coverageReport != null && coverageReport.lowLocationIndices.isNotEmpty()
    fun hasPressureIssues() = coverageReport != null && coverageReport.lowPressureIndices.isNotEmpty()
    fun hasScrubbingIssues() = coverageReport != null && coverageReport.lowScrubbingIndices.isNotEmpty()
    var selectedPosition = 0
}
