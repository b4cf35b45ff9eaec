/*
 * Builds the weekly pressure donut. buildModel turns the week's sessions, keyed by day string,
 * into a date map of bars. It counts good and bad pressure sessions among the enabled summaries
 * and sets the donut fill from the good count alone, so bad sessions never lower it.
 * updatePressureLabel then picks the centre colour and text. The target mark of 12 sessions set in
 * init must line up with the fill scale in pressureToPercent.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.weekview.presenter

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.DonutType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.SessionBar
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.SessionType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.Type
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModelColors
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.utils.SessionAverageCalculation

import java.util.ArrayList
import java.util.Calendar
import java.util.TreeMap

class PressurePresenter : WeekViewPresenter2() {

    init {
        label.iconResId = R.drawable.pressure_icon
        label.titleResId = R.string.REPORT_IDEAL_PRESSURE
        label.value = "12"
        // 12 maps to 85%, so the target mark sits exactly where a fill of 12 good sessions lands.
        label.targetPercentage = pressureToPercent(12)
        label.unitResId = R.string.SESSIONS
        label.type = Type.Dots
        label.donutType = DonutType.PRESSURE
    }

    private fun countGoodBad(sessions: List<SessionDataWithSummary>): Pair<Int, Int> {
        return SessionAverageCalculation.getGoodBadPressureCount(sessions)
    }

    /**
     * Integer math on a 14-session scale: 12 gives 1200 / 14 = 85, truncated before conversion, so
     * 85.0f; 14 or more caps at 100f.
     */
    private fun pressureToPercent(current: Int): Float =
        if (current >= 14) 100f else (current * 100 / 14).toFloat()

    private fun isPressureGood(goodCount: Int, totalSessionCount: Int): Boolean =
        SessionAverageCalculation.getAveragePressure(goodCount, totalSessionCount) >= 0.85f

    override fun buildSessions(sessions: ArrayList<SessionDataWithSummary>?): ArrayList<SessionBar> {
        val result: ArrayList<SessionBar> = ArrayList()
        sessions?.forEach {
            result.add(SessionBar().apply {
                this.offset = 0
                this.sessionData = it
                // Purpose 3 sessions keep the SessionBar default GREY; others are ORANGE when
                // pressure was applied, else GREEN. Height is never set here, so it stays 0.
                if (it.purpose != 3) {
                    sessionType = if (it.hasAppliedPressure()) {
                        SessionType.ORANGE
                    } else {
                        SessionType.GREEN
                    }
                }
            })
        }
        return result
    }

    fun buildModel(
        weekSessions: TreeMap<String, ArrayList<SessionDataWithSummary>>,
        currentDate: Calendar,
        isCurrentWeek: Boolean
    ): WeekViewModel2 {
        val sessionMap = toDateSessionMap(weekSessions)
        label.sessions = sessionMap
        // The counts use only the summaries kept by excludeDisabledSessions.
        val (goodCount, badCount) = countGoodBad(excludeDisabledSessions(getAllSummaries(sessionMap)))
        val current = goodCount
        label.currentPercentage = pressureToPercent(current)
        updatePressureLabel(currentDate, isCurrentWeek, goodCount = goodCount, badCount = badCount)
        return label
    }

    fun updatePressureLabel(currentDate: Calendar, isCurrentWeek: Boolean, goodCount: Int, badCount: Int) {
        val isToday: Boolean = isCurrentWeekDay(currentDate, isCurrentWeek)
        val isEnabled: Boolean = (goodCount + badCount) != 0

        // On the current weekday of the current week, any counted session gives GREEN with the
        // good count, whatever the ratio. Other days need at least one good session and a passing
        // ratio. Example: 5 good and 3 bad on a past day is GREEN only if getAveragePressure(5, 8)
        // is at least 0.85, else AMBER showing 5.
        when {
            isToday -> {
                if (isEnabled) {
                    setCenterStatus(WeekViewModelColors.GREEN, goodCount.toString())
                } else {
                    setCenterStatus(WeekViewModelColors.AMBER, "0")
                }
            }
            goodCount + badCount == 0 -> setCenterStatus(WeekViewModelColors.AMBER, "0")
            goodCount == 0 -> setCenterStatus(WeekViewModelColors.AMBER, "0")
            isPressureGood(goodCount, goodCount + badCount) -> setCenterStatus(WeekViewModelColors.GREEN, goodCount.toString())
            else -> setCenterStatus(WeekViewModelColors.AMBER, goodCount.toString())
        }
    }

    companion object
}
