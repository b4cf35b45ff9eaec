/*
 * Turns a week of brushing sessions into a bar chart model and a centre summary based on session
 * duration. buildSessions colours and sizes one bar per session, and the base class's
 * toDateSessionMap calls it for each day. buildWeekModel then averages the durations of the real
 * sessions, sets the m:ss centre text and its colour through updateCenterText, and sets the donut
 * percentage on a 120-second scale. All results go into the single model shared through label, so
 * each buildWeekModel call overwrites the previous one.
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
import java.util.concurrent.TimeUnit

class BrushingTimePresenter : WeekViewPresenter2() {
    init {
        label.iconResId = R.drawable.brushing_time_icon
        label.titleResId = R.string.PR_WEEK_VIEW_DURATION_TITLE
        label.subtitleResId = R.string.PR_WEEK_VIEW_PERFORMANCE_LABEL
        // The 60 percent target and the "1:12" value agree: 72 seconds is 60 percent of the
        // 120-second scale that durationPercent uses.
        label.targetPercentage = 60f
        label.value = "1:12"
        label.unitResId = R.string.PR_DONUT_DURATION_UNIT
        label.type = Type.Bars
        label.donutType = DonutType.TIME
    }

    override fun buildSessions(sessions: ArrayList<SessionDataWithSummary>?): ArrayList<SessionBar> {
        val sessionList = ArrayList<SessionBar>()
        sessions?.forEach {
            val sessionBar = SessionBar()
            sessionBar.offset = 0
            sessionBar.sessionData = it

            // Green from 72 sec upwards, orange below
            if (it.duration >= 72) {
                sessionBar.sessionType = SessionType.GREEN
            } else {
                sessionBar.sessionType = SessionType.ORANGE
            }
            // Height is the duration as a percent of 120 seconds, truncated and not capped, so 90
            // seconds gives 75 and 150 seconds gives 125.
            sessionBar.height = ((it.duration / 120f) * 100).toInt()
            sessionList.add(sessionBar)
        }
        return sessionList
    }

    /***
     * Formats seconds as m:ss, adding a leading 0 when the seconds are below ten.
     */
    fun formatDuration(seconds: Int): String {
        // Example: 75 seconds gives 1 minute with 15 seconds left, so "1:15"; 65 seconds gives
        // "1:05".
        val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong())
        val secondsLeft = TimeUnit.SECONDS.toSeconds(seconds.toLong()) - TimeUnit.MINUTES.toSeconds(minutes)
        return "$minutes:" + if (secondsLeft < 10) "0$secondsLeft" else secondsLeft.toString()
    }

  /**
   * @return percentage of 120 seconds, capped at 100
   */
    fun durationPercent(avgTime: Float): Float {
       return if(avgTime >= 120f) 100f else (100 * (avgTime / 120)).toFloat()
    }

    /**
     * Takes each bar's session data, drops bars that have none, and lets SessionAverageCalculation
     * average the rest; purpose is not filtered here.
     */
    fun getAverageDuration(sessions: List<SessionBar>): Float {
        val items = ArrayList<SessionDataWithSummary?>(sessions.size)
        sessions.forEach {
            items.add(it.sessionData)
        }
        return SessionAverageCalculation.getAverageDuration(items.filterNotNull())
    }

    fun buildWeekModel(data: TreeMap<String, ArrayList<SessionDataWithSummary>>, currentDate: Calendar, isCurrentWeek: Boolean): com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2 {
        label.sessions = toDateSessionMap(data)
        // getSessionItems already leaves out the grey padding bars, so only real sessions reach
        // the average.
        val avgTime = getAverageDuration(getSessionItems(label.sessions))
        updateCenterText(currentDate, isCurrentWeek, avgTime)
        label.currentPercentage = durationPercent(avgTime)
        return label
    }

  /**
   * Green for >=1min 12secs & Amber for <1min 12secs
   */
   private fun setDurationColor(avgTime: Float, subtitle: String) {
      return if (avgTime >= 72f) {
         setCenterStatus(WeekViewModelColors.GREEN, subtitle)
      } else {
         setCenterStatus(WeekViewModelColors.AMBER, subtitle)
      }
   }

    fun updateCenterText(currentDate: Calendar, isCurrentWeek: Boolean, avgTime: Float) {
        val currentWeekDay = isCurrentWeekDay(currentDate, isCurrentWeek)
        // An average of exactly zero is treated as a week with no sessions.
        val availableSessions = avgTime != 0f
        // Fractions of a second are dropped before formatting, so 71.9 shows as "1:11" and is
        // still amber.
        val subtitle = formatDuration(avgTime.toInt())
        // On a current-week day after the first, only an average of exactly zero shows "0"; any
        // other average is coloured by the 72-second rule.
        if (currentWeekDay) {
            if (!availableSessions) {
                setCenterStatus(WeekViewModelColors.AMBER, "0")
            } else {
                setDurationColor(avgTime, subtitle)
            }
        } else {
            // On other days any average under one second shows "0", so a 0.5-second average reads
            // "0" rather than "0:00".
            when {
                //if avgtime is less than 1 sec then set center text as 0
                avgTime < 1.0f -> setCenterStatus(WeekViewModelColors.AMBER, "0")
                avgTime < 72f -> setCenterStatus(WeekViewModelColors.AMBER, subtitle)
                else -> setCenterStatus(WeekViewModelColors.GREEN, subtitle)
            }
        }
    }

    companion object
}
