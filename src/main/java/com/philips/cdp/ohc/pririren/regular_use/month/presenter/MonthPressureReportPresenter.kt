package com.philips.cdp.ohc.pririren.regular_use.month.presenter

import app.progressreport.ProgressReportState
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.models.ProgressReportSessionType
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthViewBarColors
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthWeekModel
import com.philips.cdp.ohc.pririren.utils.PressureCalculator
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.utils.SessionAverageCalculation

/**
 * Presenter for the pressure monthly report.
 * Delegates session filtering to [SessionFilterBase] and fills in missing pressure averages
 * using [com.philips.cdp.ohc.pririren.utils.PressureCalculator].
 */
class MonthPressureReportPresenter() : SessionFilterBase() {

    private val appConfig = ProgressReportState().apply {
        iconRes = R.drawable.pressure_icon
        titleRes = R.string.REPORT_IDEAL_PRESSURE
        performanceLabelRes = 0
        sessionType = ProgressReportSessionType.RIGHT_PRESSURE
        sessionCount = 14
        // sessionCount was set to 14 just above, so the !! cannot fail here and primaryValue
        // becomes "7" (14 / 2).
        primaryValue = (sessionCount?.div(2))!!.toString()
        secondaryValue = "0"
        score = "12"
        frequencyUnitRes = R.string.SESSIONS
    }

    /** Fills in [summary]'s pressure average from its pressure count when no IMU data is available. */
    private fun ensurePressureAverage(summary: SessionDataWithSummary) {
        // Sessions that have IMU data keep the pressureAvg they already carry; only the others get
        // it recomputed from the pressure count.
        if (!summary.sessionHasIMUData()) {
            summary.pressureAvg = PressureCalculator.calculatePressureRatio(
                summary.pressureCount, summary.duration, summary.purpose
            )
        }
    }

    /** Returns a [Pair] of (total good sessions, total bad sessions) from [sessions]. */
    private fun countGoodBadPressure(sessions: List<SessionDataWithSummary>): Pair<Int, Int> =
        SessionAverageCalculation.getGoodBadPressureCount(sessions)

    /** Applies bar colours to [week] based on [goodPressureCount] thresholds. */
    private fun applyBarColors(week: MonthWeekModel, goodPressureCount: Int): MonthWeekModel {
        when {
            goodPressureCount == 0 -> {
                week.progressColor = MonthViewBarColors.WHITE
                week.textColor = MonthViewBarColors.WHITE
            }

            // Bands: 0 good sessions gives white, 1 to 11 gives light green with black text, and
            // 12 or more gives green.
            goodPressureCount < 12 -> {
                week.progressColor = MonthViewBarColors.LIGHT_GREEN
                week.textColor = MonthViewBarColors.BLACK
            }

            else -> {
                week.progressColor = MonthViewBarColors.GREEN
                week.textColor = MonthViewBarColors.WHITE
            }
        }
        return week
    }

    /**
     * Convert raw [MonthWeekModel] list to a [ProgressReportState] for the UI.
     */
    fun buildWeekData(data: ArrayList<MonthWeekModel>): ProgressReportState {
        // Value, valueToShow and colours are written to the results of deepCopy, not to the
        // entries of data.
        val copyData = data.map { it.deepCopy() }
        copyData.forEach { week ->
            val combined = getNonEmptySessions(convertKeysToDates(week.sessions))
            val summaries = filterOutManualSessions(combined)
            // Averages are filled in before counting, so sessions without IMU data have a
            // pressureAvg when they are classified.
            summaries.forEach { ensurePressureAverage(it) }
            val (goodPressureCount, _) = countGoodBadPressure(summaries)
            week.value = "$goodPressureCount"; week.valueToShow = "$goodPressureCount"
            applyBarColors(week, goodPressureCount)
        }
        // appConfig is one instance per presenter, so each call replaces its weeks and returns the
        // same object.
        appConfig.weeks = ArrayList(copyData)
        return appConfig
    }

    companion object
}
