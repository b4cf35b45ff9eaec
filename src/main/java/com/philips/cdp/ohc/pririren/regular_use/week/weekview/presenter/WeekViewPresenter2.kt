/*
 * Holds the shared logic and the one WeekViewModel2 that each week-view presenter fills in. A
 * subclass supplies buildSessions, and toDateSessionMap calls it for every day, parses the day
 * keys into dates and pads each day to at least two bars. The helpers then pull the real sessions
 * back out of that map. setCenterStatus and the label getter both work on the same model instance
 * created in init.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.weekview.presenter

import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.SessionBar
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.SessionType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModelColors
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import util.calendar.isNotFirstDayOfWeek
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

abstract class WeekViewPresenter2 {
    private val model: WeekViewModel2
    abstract fun buildSessions(sessions: ArrayList<SessionDataWithSummary>?): ArrayList<SessionBar>
    /**
     * Pads at the front with grey bars that have no session data until there are two: no sessions
     * give two grey bars, one session gives a grey bar followed by that session, and two or more
     * are left as built.
     */
    private fun ensureMinimumSessions(sessions: ArrayList<SessionDataWithSummary>?): ArrayList<SessionBar> {
        val builtSessions = buildSessions(sessions)
        while (builtSessions.size < 2) {
            val empty = SessionBar()
            empty.sessionType = SessionType.GREY
            builtSessions.add(0, empty)
        }
        return builtSessions
    }

    val label: WeekViewModel2
        get() = model

    fun getAllSummaries(sessions: TreeMap<Date, ArrayList<SessionBar>>): List<SessionDataWithSummary> {
        val summaries: MutableList<SessionDataWithSummary> =
            ArrayList()
        // Padding bars have null sessionData and are dropped here; the rest come out in TreeMap
        // date order.
        for (bar in sessions.values.flatten()) {
            val session = bar.sessionData
            if (session != null) summaries.add(session)
        }
        return summaries
    }

    fun getSessionItems(sessions: TreeMap<Date, ArrayList<SessionBar>>): List<SessionBar> {
        val items = ArrayList<SessionBar>()
        for (bar in sessions.values.flatten()) {
            if (bar.sessionData != null) {
                items.add(bar)
            }
        }
        return items
    }

    /** Drops sessions with purpose 3. */
    fun excludeDisabledSessions(sessions: List<SessionDataWithSummary>): List<SessionDataWithSummary> {
        val filteredList: MutableList<SessionDataWithSummary> =
            ArrayList()
        for (session in sessions) {
            if (session.purpose != 3) {
                filteredList.add(session)
            }
        }
        return filteredList
    }

    fun toDateSessionMap(data: TreeMap<String, ArrayList<SessionDataWithSummary>>): TreeMap<Date, ArrayList<SessionBar>> {
        val sessions = TreeMap<Date, ArrayList<SessionBar>>()
        for ((key1, value) in data) {
            val key = PririrenDateUtils.parseDate(key1)
            val session = ensureMinimumSessions(value)
            // A key for which parseDate returns null throws here; the TreeMap keeps the days in
            // date order.
            sessions[key!!] = session
        }
        return sessions
    }

    fun isCurrentWeekDay(currentDate: Calendar, isCurrentWeek: Boolean): Boolean {
        // True only for the current week, and only when isNotFirstDayOfWeek holds for currentDate.
        return isCurrentWeek && currentDate.isNotFirstDayOfWeek()
    }

    fun setCenterStatus(color: WeekViewModelColors, centerText: String) {
        model.colors = color
        model.summary = centerText
    }

    init {
        model = WeekViewModel2()
    }
}
