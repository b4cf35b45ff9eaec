/*
 * Turns month-view week models into a brushing-duration chart state. Each week is deep-copied, its
 * string-keyed sessions are parsed to dates, zero-duration sessions are dropped, and the rest are
 * averaged, shown as minutes:seconds and colored against a threshold. The ProgressReportState is
 * set up once per instance in init, and buildChartData only fills in its weeks, so a second call
 * on the same presenter replaces the weeks of the first.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.presenter

import app.progressreport.ProgressReportState
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.models.ProgressReportSessionType
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthViewBarColors
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthWeekModel
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.utils.SessionAverageCalculation
import java.util.concurrent.TimeUnit

class DurationPresenter : SessionFilterBase() {

    private val chartData = ProgressReportState()

    companion object {
        const val MAX_BARS = 8

        // Splits whole seconds into minutes and a remainder padded to two digits: 125 gives 2
        // minutes and 5 seconds, so "2:05", and 60 gives "1:00".
        fun formatDuration(seconds: Int): String {
            val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong());
            val remainingSeconds =
                TimeUnit.SECONDS.toSeconds(seconds.toLong()) - TimeUnit.MINUTES.toSeconds(minutes)
            val secondsStr = if (remainingSeconds < 10) "0$remainingSeconds" else "$remainingSeconds"
            return "$minutes:$secondsStr"
        }
    }
    init {
        chartData.apply {
            iconRes = R.drawable.brushing_time_icon
            this.titleRes = R.string.PR_WEEK_VIEW_DURATION_TITLE
            performanceLabelRes = R.string.PR_WEEK_VIEW_PERFORMANCE_LABEL
            this.sessionType = ProgressReportSessionType.BRUSHING_TIME
            // With 120 stored here, the primary value below is formatDuration(60), which is
            // "1:00".
            sessionCount = 2 * 60
            val formattedValue = formatDuration(sessionCount!! / 2)
            primaryValue = formattedValue
            secondaryValue = "0:00"
            // applyDurationColors also reads score as the color threshold, so it must parse as a
            // float or that step throws.
            score = "72.0"
            frequencyUnitRes = R.string.DURATION_UNIT
        }
    }

    private fun calculateAverageDuration(sessions: List<SessionDataWithSummary?>?): Float {
        return SessionAverageCalculation.getAverageDuration(sessions.orEmpty().filterNotNull())
    }

    private fun applyDurationColors(model: MonthWeekModel, f: Float) {
        // Averages under one second get white, and that includes weeks with no sessions. Values
        // from 1 up to below score (72.0) get light green with black text, and 72.0 or more get
        // green.
        if (f < 1) { // no progress color at all
            model.progressColor = MonthViewBarColors.WHITE
            model.textColor = MonthViewBarColors.WHITE
        } else {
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
        // Copies keep the caller's list unchanged while value, label and colors are written.
        val weeks = data.map { it.deepCopy() }

        weeks.forEach { week ->

            val filteredSessions = getNonEmptySessions(
                    convertKeysToDates(week.sessions)
            )

            // The average is taken over the merged sessions of the whole week, not per day.
            val avgValue = calculateAverageDuration(filteredSessions)
            week.value = avgValue.toString()

            /*UI shows format Minutes:Seconds*/
            val avgDurationInSeconds = avgValue.toInt()
            // toInt truncates, so an average of 95.7 shows as "1:35" while value keeps "95.7".
            week.valueToShow =
                    formatDuration(avgDurationInSeconds)


            applyDurationColors(week, avgValue)
        }
        chartData.weeks = ArrayList(weeks)
        return chartData
    }

}
