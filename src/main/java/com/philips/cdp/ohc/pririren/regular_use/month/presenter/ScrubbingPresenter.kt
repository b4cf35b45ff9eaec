/*
 * Builds the gentle-scrubbing chart. For each deep-copied week, the string date keys are parsed,
 * zero-duration and manual sessions are removed, and the first element of
 * SessionAverageCalculation's good/bad count pair becomes both the raw and the shown value. Bars
 * are colored by that count against a literal 12, which equals the score set in init.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.presenter

import app.progressreport.ProgressReportState
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.models.ProgressReportSessionType
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthViewBarColors
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthWeekModel
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.utils.SessionAverageCalculation

class ScrubbingPresenter : SessionFilterBase() {

    private val chartData = ProgressReportState()

    companion object {
        const val MAX_BARS = 8
    }

    init {
        chartData.apply {
            iconRes = R.drawable.scrubbing_icon
            this.titleRes = R.string.REPORT_AVOIDED_SCRUBBING
            performanceLabelRes = 0
            sessionType = ProgressReportSessionType.GENTLE_SCRUBBING
            // With sessionCount at 14, the primary value is "7".
            sessionCount = 14
            primaryValue = (sessionCount!! / 2).toString()
            secondaryValue = "0"
            score = "12"
            frequencyUnitRes = R.string.SESSIONS
        }
    }

    private fun calculateGoodBadCounts(sessions: List<SessionDataWithSummary?>?): Pair<Int, Int> {
        return SessionAverageCalculation.getGoodBadScrubbingCount(sessions.orEmpty().filterNotNull())
    }

    private fun applyScrubbingColors(week: MonthWeekModel, goodPressureCount: Int): MonthWeekModel {
        // Zero good sessions gets white. A count of 1 to 11 gets light green with black text, and
        // 12 or more gets green. The 12 here is written as a literal and is not read from score,
        // so changing score alone leaves this cut-off unchanged.
        if (goodPressureCount == 0) { // no progress color at all
            week.progressColor = MonthViewBarColors.WHITE
            week.textColor = MonthViewBarColors.WHITE
        } else {
            // show progress color
            if (goodPressureCount < 12) {
                week.progressColor = MonthViewBarColors.LIGHT_GREEN
                week.textColor = MonthViewBarColors.BLACK


            } else {
                week.progressColor = MonthViewBarColors.GREEN
                week.textColor = MonthViewBarColors.WHITE
            }
        }

        return week
    }

    fun buildChartData(data: ArrayList<MonthWeekModel>): ProgressReportState {
        // The copies are what get mutated and stored, leaving the input list untouched.
        val weeks = data.map { it.deepCopy() }

        weeks.forEach { week ->
            val avgValue = calculateGoodBadCounts(
                    filterOutManualSessions(
                            getNonEmptySessions(
                                    convertKeysToDates(
                                            week.sessions
                                    )
                            )
                    )
            ).first
            // Despite its name, avgValue is a whole count, so value and valueToShow are the same
            // text, such as "9".
            week.value = avgValue.toString()
            week.valueToShow = avgValue.toString()
            // The week is colored in place, so the returned model is not needed.
            applyScrubbingColors(week, avgValue)
        }

        chartData.weeks = ArrayList(weeks)

        return chartData
    }
}
