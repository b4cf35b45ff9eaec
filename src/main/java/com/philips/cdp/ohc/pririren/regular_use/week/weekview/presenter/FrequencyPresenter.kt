package com.philips.cdp.ohc.pririren.regular_use.week.weekview.presenter

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.DonutType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.SessionBar
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.SessionType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.Type
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModelColors
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.utils.SessionAverageCalculation

import java.math.BigDecimal
import java.util.Calendar
import java.util.TreeMap

class FrequencyPresenter : WeekViewPresenter2() {

    init {
        label.iconResId = R.drawable.brushing_daily_icon
        label.titleResId = R.string.BRUSHING_FREQUENCY
        label.subtitleResId = R.string.PR_WEEK_VIEW_PERFORMANCE_LABEL
        // The displayed target equals FREQUENCY_TARGET, and 70% is frequencyToPercent(1.4f); keep
        // all three in step.
        label.value = "1.4"
        label.targetPercentage = 70.0f
        label.unitResId = R.string.PR_DONUT_FREQUENCY_UNIT
        label.type = Type.Dots
        label.donutType = DonutType.FREQUENCY
    }

    /**
     * Linear scale capped at two sessions per day: 0.7 gives 35, 1.4 gives 70, and 2.0 or more
     * gives 100.
     */
    private fun frequencyToPercent(avgFrequency: Float): Float {
        return if (avgFrequency >= 2.0f) 100.0f else (100 * (avgFrequency / 2))
    }

    /**
     * Updates the text label and color of the frequency donut.
     *
     * @param date The current date
     * @param isCurrentWeek Whether the displayed week is the current week
     * @param avgFrequency The average brushing session frequency for the week as computed by computeAverageFrequency
     */
    private fun updateFrequencyLabel(date: Calendar, isCurrentWeek: Boolean, avgFrequency: Float) {
        val isToday = isCurrentWeekDay(date, isCurrentWeek)
        val isEnabled = avgFrequency != 0.0f
        // Building from the float's string avoids binary float digits. stripTrailingZeros drops
        // the ".0" and toPlainString avoids exponent form: 1.4f gives "1.4", 2.0f gives "2", 20.0f
        // gives "20".
        val freqFormatted: String =
            BigDecimal(avgFrequency.toString()).stripTrailingZeros().toPlainString()

        when {
            isToday -> {
                if (isEnabled) {
                    updateColorByValue(avgFrequency, freqFormatted)
                } else {
                    setCenterStatus(WeekViewModelColors.AMBER, "0")
                }
            }
            avgFrequency == 0.0f -> setCenterStatus(WeekViewModelColors.AMBER, "0")
            // Exactly 1.4 counts as on target and shows green.
            avgFrequency < FREQUENCY_TARGET -> {
                setCenterStatus(WeekViewModelColors.AMBER, freqFormatted)
            }
            else -> {
                setCenterStatus(WeekViewModelColors.GREEN, freqFormatted)
            }
        }
    }

    private fun updateColorByValue(avgFrequency: Float, freqFormatted: String) {
        if (avgFrequency >= FREQUENCY_TARGET) {
            setCenterStatus(WeekViewModelColors.GREEN, freqFormatted)
        } else {
            setCenterStatus(WeekViewModelColors.AMBER, freqFormatted)
        }
    }

    /**
     * Computes the frequency (float) value for the week. Represents a measure of the average consistency.
     *
     * @param sessions     An instance containing all of the sessions for a given week
     * @param endDateIndex The index of the end of the week. If this is the current week, the index of
     * the current weekday; otherwise the number of days in the session data.
     * @return The frequency (float) value computed from the session data
     */
    private fun computeAverageFrequency(sessions: TreeMap<String, ArrayList<SessionDataWithSummary>>, endDateIndex: Int): Float =
            SessionAverageCalculation.getAverageFrequency(sessions, endDateIndex)

    /**
     * Every session becomes a full-height green bar; none are filtered out.
     */
    override fun buildSessions(sessions: ArrayList<SessionDataWithSummary>?): ArrayList<SessionBar> {
        val result: ArrayList<SessionBar> = ArrayList()
        sessions?.forEach {
            result.add(SessionBar().apply {
                this.offset = 0
                this.sessionData = it
                this.sessionType = SessionType.GREEN
                this.height = 100
            })
        }
        return result
    }

    fun buildModel(data: TreeMap<String, ArrayList<SessionDataWithSummary>>, currentDate: Calendar, isCurrentWeek: Boolean): WeekViewModel2 {
        label.sessions = toDateSessionMap(data)
        // For a past week the divisor is the number of day entries in the data. For the current
        // week it is today's weekday index, so days not yet reached do not lower the average.
        val endDateIndex = data.size
        val avgFrequency = computeAverageFrequency(data, if (isCurrentWeek) PririrenDateUtils.getWeekdayIndex() else endDateIndex)
        updateFrequencyLabel(currentDate, isCurrentWeek, avgFrequency)
        label.currentPercentage = frequencyToPercent(avgFrequency)
        return label
    }

    companion object {
        private const val FREQUENCY_TARGET = 1.4f
    }
}
