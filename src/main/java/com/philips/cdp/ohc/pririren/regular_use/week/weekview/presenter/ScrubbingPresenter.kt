/*
 * Builds the week model for scrubbing: each session bar is coloured grey, orange or green, and the
 * week summary counts good and bad sessions after dropping purpose-3 sessions. buildWeekModel
 * passes the good count to the donut percentage, measured against 14 sessions, and to
 * updateCenterText, which picks the centre text and colour by day and by the share of good
 * sessions.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.weekview.presenter

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.DonutType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.SessionBar
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.SessionType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.Type
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModelColors
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.utils.SessionAverageCalculation
import java.util.ArrayList
import java.util.Calendar
import java.util.TreeMap

class ScrubbingPresenter : WeekViewPresenter2() {
    init {
        label.iconResId = R.drawable.scrubbing_icon
        label.titleResId = R.string.REPORT_AVOIDED_SCRUBBING
        label.value = 12.toString()
        // Integer division makes 12 × 100 / 14 come out as 85, so the target is 85 percent while
        // the value text reads 12.
        label.targetPercentage = scrubbingPercent(12)
        label.unitResId = R.string.SESSIONS
        label.type = Type.Dots
        label.donutType = DonutType.SCRUBBING
    }

    private fun isGoodScrubbing(goodCount: Int, totalSessionCount: Int): Boolean {
        val percent = SessionAverageCalculation.getAverageScrubbing(goodCount, totalSessionCount)
        // The value getAverageScrubbing returns for the good and total counts must reach 0.85 for
        // a green centre on the days that use this check.
        return percent >= 0.85f
    }

    override fun buildSessions(sessions: ArrayList<SessionDataWithSummary>?): ArrayList<SessionBar> {
        val scrubbingSessions = ArrayList<SessionBar>()
        sessions?.forEach {
            val sessionBar = SessionBar()
            sessionBar.sessionData = it
            when {
                // Order matters: a session whose scrubbingAvg is zero or below is grey even if
                // hasAppliedScrubbing would be true.
                it.scrubbingAvg <= 0.0f -> {
                    sessionBar.sessionType = SessionType.GREY
                }
                it.hasAppliedScrubbing() -> {
                    sessionBar.sessionType = SessionType.ORANGE
                }
                else -> {
                    sessionBar.sessionType = SessionType.GREEN
                }
            }
            scrubbingSessions.add(sessionBar)
        }
        return scrubbingSessions
    }

    fun getScrubbingCounts(sessions: List<SessionDataWithSummary>): Pair<Int, Int> {
        return SessionAverageCalculation.getGoodBadScrubbingCount(sessions)
    }

    fun buildWeekModel(
        weekSessions: TreeMap<String, ArrayList<SessionDataWithSummary>>,
        currentDate: Calendar,
        isCurrentWeek: Boolean
    ): com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2 {
        label.sessions = toDateSessionMap(weekSessions)
        // Padding bars carry no session data and are skipped, so only real sessions are counted.
        val sessions: List<SessionDataWithSummary> = getAllSummaries(
            label.sessions
        )
        val (good, bad) = getScrubbingCounts(
            excludeDisabledSessions(sessions)
        )
        label.currentPercentage = scrubbingPercent(good)
        updateCenterText(currentDate, isCurrentWeek, good, bad)
        return label
    }

    /** Share of 14 sessions in percent, capped at 100. */
    fun scrubbingPercent(current: Int): Float {
        // Integer division truncates: 5 good sessions give 500 / 14 = 35 percent.
        return if (current >= 14) 100f else (current * 100 / 14).toFloat()
    }

    fun updateCenterText(currentDate: Calendar, isCurrentWeek: Boolean, goodCount: Int, badCount: Int) {
        val currentWeekDay = isCurrentWeekDay(currentDate, isCurrentWeek)
        val total = goodCount + badCount
        // On a current-week day after the first, any non-zero total shows green with the good
        // count, and the 0.85 check is skipped.
        if (currentWeekDay) {
            if (total == 0) {
                setCenterStatus(WeekViewModelColors.AMBER, "0")
            } else {
                setCenterStatus(WeekViewModelColors.GREEN, goodCount.toString())
            }
        } else {
            // On other days, amber "0" is shown when there are no sessions or no good ones;
            // otherwise isGoodScrubbing picks the colour, with the good count as the text.
            if (total == 0) {
                setCenterStatus(WeekViewModelColors.AMBER, "0")
            } else if (goodCount == 0) {
                setCenterStatus(WeekViewModelColors.AMBER, "0")
            } else if (isGoodScrubbing(goodCount, total)) {
                setCenterStatus(WeekViewModelColors.GREEN, goodCount.toString())
            } else {
                setCenterStatus(WeekViewModelColors.AMBER, goodCount.toString())
            }
        }
    }

    companion object
}
