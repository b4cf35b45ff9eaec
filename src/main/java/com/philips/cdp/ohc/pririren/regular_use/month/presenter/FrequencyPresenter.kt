/*
 * Builds the monthly brushing-frequency chart. Each deep-copied week's sessions go to
 * SessionAverageCalculation.getAverageFrequency together with a day count, and the result becomes
 * the week's raw value, a formatted label and a bar color. The day count starts at 7 and is
 * replaced by PririrenDateUtils.getWeekdayIndex() when a week's end date lies in the current week.
 * Chart metadata and the 1.4 color threshold are set once in init.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.presenter

import app.progressreport.ProgressReportState
import brushing.format.DateFormatter
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.models.ProgressReportSessionType
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthViewBarColors
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthWeekModel
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.utils.SessionAverageCalculation
import util.calendar.isSameWeekAsToday
import util.calendar.setDate
import java.util.Calendar
import java.util.TreeMap

class FrequencyPresenter : SessionFilterBase() {

    private val chartData = ProgressReportState()

    init {
        chartData.apply {
            iconRes = R.drawable.brushing_daily_icon
            titleRes = R.string.BRUSHING_FREQUENCY
            performanceLabelRes = R.string.PR_WEEK_VIEW_PERFORMANCE_LABEL
            sessionType = ProgressReportSessionType.BRUSHING_DAILY
            sessionCount = 2
            // sessionCount is 2, so the primary value is "1".
            primaryValue = sessionCount?.div(2).toString()
            secondaryValue = "0"
            score = "1.4"
            frequencyUnitRes = R.string.PR_MONTHLY_FREQUENCY_UNIT
        }
    }

    /**
     * Null day lists are swapped for empty lists in a new TreeMap, so the calculation never
     * receives a null entry.
     */
    private fun calculateFrequency(sessions: TreeMap<String, ArrayList<SessionDataWithSummary>?>?, dayOfTheWeek: Int): Float {
        return SessionAverageCalculation.getAverageFrequency(TreeMap(sessions.orEmpty().mapValues { it.value ?: ArrayList() }), dayOfTheWeek)
    }

    private fun formatFrequency(avgFrequency: Float): String {
        // The average is compared against sessionCount (2.0) and half of it (1.0). An exact match
        // drops the fraction, so 2.0 becomes "2" and 1.0 becomes "1". Any other value keeps Float
        // text, such as "1.5" or "3.0", before it reaches DateFormatter.formatNumber.
        val number = when (avgFrequency) {
            // Format Monthly values, which should be a whole number
            chartData.sessionCount?.toFloat() -> avgFrequency.toInt()
            (chartData.sessionCount?.div(2))?.toFloat() -> avgFrequency.toInt()
            else -> avgFrequency
        }.toString()

        return DateFormatter.formatNumber(number)
    }

    private fun applyFrequencyColors(model: MonthWeekModel, f: Float) {
        // Only exactly zero gets white. Any positive average below score (1.4) gets light green
        // with black text, and 1.4 or more gets green.
        if (f == 0.0f) { // no progress color at all
            model.progressColor = MonthViewBarColors.WHITE
            model.textColor = MonthViewBarColors.WHITE
        } else {
            // show progress color
            if (f < chartData.score!!.toFloat()) {
                model.progressColor = MonthViewBarColors.LIGHT_GREEN
                model.textColor = MonthViewBarColors.BLACK
            } else {
                model.progressColor = MonthViewBarColors.GREEN
                model.textColor = MonthViewBarColors.WHITE
            }
        }
    }

    fun buildChartData(data: ArrayList<MonthWeekModel>): ProgressReportState {
        // This is the day count handed to the averaging. It is 7 unless the current-week check
        // below replaces it.
        var todaysWeekSum = 7

        // Make a deep copy of the data
        val weeks = data.map { weekModel ->
            weekModel.deepCopy()
        }

        weeks.forEach { week ->
            val cal = Calendar.getInstance()
            // setDate and isSameWeekAsToday come from util.calendar. For a week whose end falls in
            // today's week, the count becomes today's weekday index instead of 7.
            if (cal.setDate(week.weekEnd).isSameWeekAsToday()) {

                todaysWeekSum = PririrenDateUtils.getWeekdayIndex()
            }

            val avgFrequency = calculateFrequency(week.sessions, todaysWeekSum)
            week.value = avgFrequency.toString()

            week.valueToShow = formatFrequency(avgFrequency)

            applyFrequencyColors(week, avgFrequency)
        }

        chartData.weeks = ArrayList(weeks)

        return chartData
    }
}
