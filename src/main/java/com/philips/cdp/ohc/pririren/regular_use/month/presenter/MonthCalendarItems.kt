/*
 * Produces the flat cell list for a month calendar grid. The list holds seven weekday headers,
 * then EMPTY placeholders so the first date lands under its weekday column, then one DATE cell per
 * day of the month with a coverage type taken from that day's sessions. Sessions are looked up by
 * the string key that PririrenDateUtils.formatDate produces, so the map given to buildMonthItems
 * must use that key format. Headers and blank count both follow the default Calendar's
 * firstDayOfWeek, which keeps the columns aligned.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.presenter

import app.progressreport.CalendarDayModel
import com.philips.cdp.ohc.pririren.regular_use.month.models.CalendarType
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.utils.SessionAverageCalculation
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

public class MonthCalendarItems {

    private fun createWeekdayHeaders(): ArrayList<CalendarDayModel> {
        val headers = ArrayList<CalendarDayModel>()

        // Moves to the locale's first weekday within the current week. Only the weekday name is
        // read afterwards, never the date.
        val firstDOW = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        }

        repeat(7) {
            headers.add(
                    CalendarDayModel().apply {
                        // EEEEE is the narrow weekday form in standard date patterns, typically a
                        // single letter.
                        label = PririrenDateUtils.formatMillis(
                                firstDOW.timeInMillis,
                                "EEEEE",
                        )
                        calendarType = CalendarType.HEADER
                    }
            )

            // wrap around from Saturday back to Sunday
            if (firstDOW.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                // Going back to Sunday stays inside the same calendar week, which is harmless
                // because only the name is used. With a Monday start this yields Mon through Sat,
                // then Sun.
                firstDOW.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
            } else {
                firstDOW.add(Calendar.DAY_OF_WEEK, 1)
            }
        }

        return headers
    }

    private fun createDateCells(startDate: Date): ArrayList<CalendarDayModel> {
        val dates = ArrayList<CalendarDayModel>()
        val cal = WeekDateHelper.toCalendar(Calendar.getInstance())
        // Days are added forward from startDate for a whole month's length. A first-of-month start
        // fills exactly that month; a later start runs into the next month.
        cal.time = startDate

        // This is the length of startDate's month, so a 30-day month gives 30 DATE cells.
        val daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)

        for (day in 1..daysInMonth) {
            dates.add(
                    CalendarDayModel().apply {
                        date = cal.time
                        calendarType = CalendarType.DATE
                    }
            )
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
        return dates
    }

    private fun createEmptyCells(firstDayOfMonth: Date): ArrayList<CalendarDayModel> {
        val empties = ArrayList<CalendarDayModel>()
        val blanks = getLeadingBlankCount(firstDayOfMonth)

        for (i in 0 until blanks) {
            empties.add(
                    CalendarDayModel().apply {
                        calendarType = CalendarType.EMPTY
                    }
            )
        }

        return empties
    }

    private fun getLeadingBlankCount(firstDayOfMonth: Date): Int {
        val cal = Calendar.getInstance().apply { time = firstDayOfMonth }

        val dow = cal.get(Calendar.DAY_OF_WEEK)
        val first = cal.firstDayOfWeek

        // Blanks are the days from the week's first weekday up to the first date. With a Monday
        // start (2) and a Sunday first date (1), 7 - (2 - 1) = 6 blanks. With a Sunday start (1)
        // and a Wednesday (4), 4 - 1 = 3.
        return if (dow >= first) dow - first else 7 - (first - dow)
    }

    private fun fillAveragePercentages(
            dates: ArrayList<CalendarDayModel>,
            sessions: TreeMap<String, ArrayList<SessionDataWithSummary>?>
    ): ArrayList<CalendarDayModel> {

        dates.forEach {
            // createDateCells sets date on every cell it builds, so the !! holds for its output. A
            // day with no key passes null to the coverage calculation.
            val dateKey = PririrenDateUtils.formatDate(it.date!!.time)
            val sessionsForDay = sessions[dateKey]

            it.coverageType =
                    SessionAverageCalculation.getPercentageOfGoodCoverageSessions(
                            sessionsForDay
                    )

        }

        return dates
    }

    fun buildMonthItems(
            startDate: Date,
            sessions: TreeMap<String, ArrayList<SessionDataWithSummary>?>
    ): ArrayList<CalendarDayModel> {
        // Cells are appended in a fixed order: headers, then blanks, then dates. The grid position
        // of each date depends on that order.
        val finalList = ArrayList<CalendarDayModel>()

        // 1. Weekday headers
        finalList.addAll(createWeekdayHeaders())

        // 2. Empty cells before first date
        finalList.addAll(createEmptyCells(startDate))

        // 3. Date cells with average coverage
        val dateCells = createDateCells(startDate)
        val datesWithData = fillAveragePercentages(dateCells, sessions)

        finalList.addAll(datesWithData)

        return finalList
    }
}
