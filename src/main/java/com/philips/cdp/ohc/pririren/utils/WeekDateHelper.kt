/*
 * Provides stateless calendar and formatting helpers built on java.util.Calendar, Joda DateTime
 * and SimpleDateFormat, using the default locale and time zone. Week and month ranges come from
 * Calendar field arithmetic. buildMonthWeeks turns a month's first and last week numbers into
 * MonthWeekModel rows through buildWeeksOfMonth and buildWeekModel, which checks each week with
 * isWeekBeforeOrCurrent. groupByWeek lays a month of ManualData into seven-cell rows, stamping
 * dayOfWeek and padding with hidden entries. The range formatters pick patterns by locale key or a
 * Romanian check, format through PririrenDateUtils.formatMillis, and recapitalize output when the
 * locale's month pattern is abbreviated.
 */
package com.philips.cdp.ohc.pririren.utils

import app.manualdata.ManualData
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthWeekModel
import org.joda.time.DateTime
import util.calendar.subtractDays
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Utility for week, month, and date range formatting and calendar operations.
 */
object WeekDateHelper {

    /**
     * Month-and-year patterns keyed by language tag fragment: Russian uses the abbreviated
     * standalone month, Ukrainian the full standalone month, and others the full month.
     */
    private val monthYearPatterns = mapOf(
        "ru" to "LLL yyyy",
        "uk" to "LLLL yyyy",
        "default" to "MMMM yyyy"
    )

    /**
     * Both non-default entries count as abbreviated in isAbbreviatedMonth, which makes the range
     * formatters recapitalize their output.
     */
    private val shortMonthPatterns = mapOf(
        "ru" to "LLL",
        "uk" to "LLL",
        "default" to "MMM"
    )

    fun now(): DateTime = DateTime()

    /**
     * toCalendar hands back the same instance, so this reads the current week number under the
     * default locale's week rules.
     */
    fun getCurrentWeekOfYear(): Int = Calendar.getInstance().toCalendar().get(Calendar.WEEK_OF_YEAR)

    fun getCurrentYear(): Int = Calendar.getInstance().toCalendar().get(Calendar.YEAR)

    /**
     * The time pattern carries the trailing comma and space, so 24-hour output reads like "14:05,
     * " followed by the locale's SHORT date.
     */
    fun formatDateTime(time: Long, is24HrsFormat: Boolean): String {
        val timeFormat =
            if (is24HrsFormat) SimpleDateFormat("HH:mm, ", Locale.getDefault()) else
                SimpleDateFormat("h:mm a, ", Locale.getDefault())
        val timePart: String = timeFormat.format(Date(time))
        val datePart: String = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
            .format(Date(time))
        return "$timePart$datePart"
    }

    fun formatTimeWithDay(time: Long, is24HrsFormat: Boolean): String {
        val sdf =
            if (is24HrsFormat) SimpleDateFormat("HH:mm, EEEE", Locale.getDefault()) else
                SimpleDateFormat("h:mm a, EEEE", Locale.getDefault())
        val result = sdf.format(Date(time))
        return result
    }

    // ── Week range functions ──────────────────────────────────────────────

    fun getWeekRange(date: Date): Pair<Date, Date> {
        val cal = Calendar.getInstance()
        cal.time = date
        val firstDayOfWeek = cal.firstDayOfWeek
        cal.set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        // Setting DAY_OF_WEEK moves within the calendar's current week; if that lands after date,
        // the start is pulled back with subtractDays(7) so the range contains date.
        if (cal.time.after(date))
            cal.subtractDays(7)
        // start keeps date's time of day, and end is six days later, giving seven calendar days
        // inclusive.
        val start = cal.time
        cal.add(Calendar.DATE, 6)
        return Pair(start, cal.time)
    }

    /**
     * Returns the week range as start-of-day milliseconds of its first and last day.
     */
    fun getWeekRangeMillis(date: Long): Pair<Long, Long> {
        val cal = Calendar.getInstance()
        cal.timeInMillis = date
        val firstDayOfWeek = cal.firstDayOfWeek
        cal.set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        // Same week logic as getWeekRange but compared in milliseconds. Both ends are then
        // truncated to start of day, so end marks the beginning of the week's last day.
        if (cal.timeInMillis > date)
            cal.subtractDays(7)
        val start = PririrenDateUtils.getStartOfDayMillis(cal)
        cal.add(Calendar.DATE, 6)
        val end = PririrenDateUtils.getStartOfDayMillis(cal)
        return Pair(start, end)
    }

    /**
     * Returns the start-of-day milliseconds of six days before [date] and of [date] itself.
     */
    fun getLastWeekRangeMillis(date: Long): Pair<Long, Long> {
        val cal = Calendar.getInstance()
        cal.timeInMillis = date
        // end is captured before the calendar moves back, so the pair covers seven days ending on
        // date's day; for example, a Sunday gives Monday to Sunday.
        val end = PririrenDateUtils.getStartOfDayMillis(cal)
        cal.subtractDays(6)
        val start = PririrenDateUtils.getStartOfDayMillis(cal)
        return Pair(start, end)
    }

    // ── Date part accessors ───────────────────────────────────────────────

    fun getWeekOfYear(date: Date): Int {
        val cal = Calendar.getInstance().toCalendar()
        cal.time = date
        return cal.get(Calendar.WEEK_OF_YEAR)
    }

    fun getYear(date: Date): Int {
        val cal = Calendar.getInstance().toCalendar()
        cal.time = date
        return cal.get(Calendar.YEAR)
    }

    fun nextDay(currentDate: Date): Date {
        val cal = Calendar.getInstance().toCalendar()
        cal.time = currentDate
        cal.add(Calendar.DATE, 1)
        return cal.time
    }

    fun isWeekBeforeOrCurrent(weekNumber: Int, weekYear: Int): Boolean {
        // The current week's year is taken from that week's last day, so a week spanning New Year
        // counts as the new year.
        val (_, weekEnd) = getWeekRange(Date())
        val currentWeekYear = getYear(weekEnd)
        val isSameYear = weekYear == currentWeekYear
        // Within the same year, week numbers are compared against the current week. Otherwise any
        // earlier year counts as before or current, and any later year does not.
        val isBeforeOrCurrent = if (isSameYear) {
            val currentWeek = getCurrentWeekOfYear()
            weekNumber <= currentWeek
        } else {
            weekYear < currentWeekYear
        }
        return isBeforeOrCurrent
    }

    // ── Date comparison functions ─────────────────────────────────────────

    fun isSameDayOfYear(compareWith: Long, compareTo: Long): Boolean =
        DateTime(compareWith).dayOfYear() == DateTime(compareTo).dayOfYear()
                && DateTime(compareWith).year() == DateTime(compareTo).year()

    fun isSameYear(startTime: Date, endDate: Date): Boolean {
        val calStart = Calendar.getInstance().toCalendar()
        val calEnd = Calendar.getInstance().toCalendar()
        calStart.time = startTime
        calEnd.time = endDate
        return calStart.get(Calendar.YEAR) == calEnd.get(Calendar.YEAR)
    }

    /**
     * Compares only the MONTH field, so the same month in different years also matches;
     * formatRange and formatSpanning choose patterns from this result.
     */
    private fun isSameMonth(startTime: Date, endDate: Date): Boolean {
        val calStart = Calendar.getInstance().toCalendar()
        val calEnd = Calendar.getInstance().toCalendar()
        calStart.time = startTime
        calEnd.time = endDate
        return calStart.get(Calendar.MONTH) == calEnd.get(Calendar.MONTH)
    }

    // ── Locale-aware date formatting ──────────────────────────────────────

    fun formatDateRange(startDate: Date, endDate: Date): String {
        // The start drops the year when both dates share one, while the end always carries it; for
        // example, "MMM d - MMM d, yyyy".
        val monthPattern = shortMonthPatterns[localeKey(shortMonthPatterns)]
        val pattern = "$monthPattern d"
        val startDatePattern = if (!isSameYear(startDate, endDate)) "$monthPattern d, yyyy" else pattern
        val endDatePattern = "$monthPattern d, yyyy"

        var start = PririrenDateUtils.formatMillis(startDate.time, startDatePattern)
        var end = PririrenDateUtils.formatMillis(endDate.time, endDatePattern)

        // monthPattern cannot be null here, because localeKey returns either a key of the map it
        // receives or "default", which is one of its keys.
        if (isAbbreviatedMonth(monthPattern!!)) {
            start = capitalizeAbbreviated(start!!)
            end = capitalizeAbbreviated(end!!)
        }

        return if (start != end) "$start - $end" else start!!
    }

    fun formatMonthHeader(startDate: Date): String {
        // Abbreviated patterns go through capitalizeAbbreviated; other patterns only get their
        // first letter capitalized.
        val pattern = monthYearPatterns[localeKey(monthYearPatterns)]
        val formatted = PririrenDateUtils.formatMillis(startDate.time, pattern)
        return if (isAbbreviatedMonth(pattern!!)) capitalizeAbbreviated(formatted!!) else capitalize(
            formatted!!,
            Locale.getDefault()
        )
    }

    /**
     * The default "d" pattern yields the bare day of month, as in week titles like "3-9".
     */
    fun formatWithPattern(date: Date, pattern: String = "d"): String {
        val outputFormat = SimpleDateFormat(pattern, Locale.getDefault())
        return outputFormat.format(date)
    }

    fun formatRange(startDate: Date, endDate: Date): String {
        val monthPattern = shortMonthPatterns[localeKey(shortMonthPatterns)]
        val isRomanian = Locale.getDefault().language.equals("ro", ignoreCase = true)
        isSameYear(startDate, endDate)
        val isSameMonth = isSameMonth(startDate, endDate)

        // When both dates share a month, the result reads "MMM dd - dd" ("dd MMM - dd" in
        // Romanian); otherwise both ends use the full month-day pattern. No year is ever shown.
        val startPat = startDatePattern(isRomanian, isSameMonth)
        val endPat = endDatePattern(isRomanian, isSameMonth)

        var start = PririrenDateUtils.formatMillis(startDate.time, startPat)
        var end = PririrenDateUtils.formatMillis(endDate.time, endPat)

        // Recapitalization is decided by the locale's short-month pattern, even though the
        // patterns used here contain MMM.
        if (isAbbreviatedMonth(monthPattern!!)) {
            start = capitalizeAbbreviated(start!!)
            end = capitalizeAbbreviated(end!!)
        }

        return "$start - $end"
    }

    /**
     * Formats a date range, adding the year according to the locale.
     */
    fun formatSpanning(start: Date, end: Date): String {
        val isRomanian = Locale.getDefault().language.equals("ro", ignoreCase = true)
        val sameYear = isSameYear(start, end)
        val sameMonth = isSameMonth(start, end)

        // Non-Romanian trace: same month gives "MMM d - d, yyyy", same year only gives "MMM d -
        // MMM d, yyyy", and different years give "MMM d, yyyy - MMM d, yyyy". Romanian always ends
        // with "d MMM yyyy".
        val startPat = rangePattern(isRomanian, sameYear, sameMonth)
        val endPat = fullRangeEndPattern(isRomanian, sameMonth)

        return PririrenDateUtils.formatMillis(start.time, startPat) +
                " - " +
                PririrenDateUtils.formatMillis(end.time, endPat)
    }

    // ── Month / calendar operations ───────────────────────────────────────

    fun getMonthName(date: Date): String = SimpleDateFormat("MMMM", Locale.getDefault()).format(date)

    /**
     * Keeps currentDate's time of day and changes only the day of month, first to 1 and then to
     * the month's actual length, for example 29 in a leap-year February.
     */
    fun getMonthRange(currentDate: Date): Pair<Date, Date> {
        val cal = Calendar.getInstance().toCalendar()
        cal.time = currentDate
        cal.set(Calendar.DAY_OF_MONTH, 1)
        val startDate = cal.time
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
        val endDate = cal.time
        return Pair(startDate, endDate)
    }

    /**
     * monthStartDate is expected to be a month's first day; adding a month and subtracting one day
     * then lands on its last day, whose week number is the upper bound.
     */
    fun buildMonthWeeks(monthStartDate: Date): ArrayList<MonthWeekModel> {
        val cal = Calendar.getInstance()
        cal.time = monthStartDate
        val startWeek = cal.get(Calendar.WEEK_OF_YEAR)
        val year = cal.get(Calendar.YEAR)
        val monthName = getMonthName(monthStartDate)

        cal.add(Calendar.MONTH, 1)
        cal.subtractDays(1)
        val endWeek = cal.get(Calendar.WEEK_OF_YEAR)

        return buildWeeksOfMonth(startWeek, endWeek, year, monthName)
    }

    /**
     * Groups a month's day list into calendar weeks of seven cells, filling the
     * gaps of the first and last week with the neighbouring dates.
     */
    fun groupByWeek(monthDataList: List<ManualData>): HashMap<Int, List<ManualData>> {
        val dataMap = HashMap<Int, List<ManualData>>()

        // rem is the number of days that fit in the first row; an empty list throws here. Example:
        // 30 days starting at week index 2 give rem 5, 25 remaining, lastDays 4 and weeks 3 + 2 =
        // 5 rows of 5, 7, 7, 7 and 4 items. Example: 28 days starting at index 0 give lastDays 7
        // and weeks 3 + 1 = 4.
        val rem = 7 - dayOfWeekIndex(monthDataList[0].dateTime)
        val totalRemainderDays = monthDataList.size - rem
        var lastDays = totalRemainderDays % 7
        lastDays = if (lastDays == 0) 7 else lastDays
        val weeks =
            (totalRemainderDays / 7) + (if (lastDays == 7) 1 else 2)

        var index = 0
        for (week in 0 until weeks) {
            val weekDataList = mutableListOf<ManualData>()
            when (week) {
                // index is threaded through the fillers. Middle rows consume exactly seven items
                // and stamp dayOfWeek 0 to 6, which assumes the list holds consecutive days.
                0 -> index = fillLeadingDays(index, monthDataList, weekDataList)
                weeks - 1 -> index = fillTrailingDays(
                    index,
                    lastDays,
                    monthDataList,
                    weekDataList
                )

                else -> {
                    for (dayOfWeek in 0 until 7) {
                        monthDataList[index].dayOfWeek = dayOfWeek
                        weekDataList.add(monthDataList[index])
                        index++
                    }
                }
            }
            dataMap[week] = weekDataList
        }

        // Gap filling runs only after every row exists, because it derives times from neighbouring
        // cells inside the first and last rows.
        fillFirstWeekGaps(dataMap)
        fillLastWeekGaps(weeks, dataMap)
        // Layouts of fewer than six rows get one more key, holding a single hidden ManualData.
        if (weeks < 6)
            dataMap[weeks] = listOf(ManualData(show = false))

        return dataMap
    }

    /**
     * These helpers return the calendar they receive, unchanged and uncopied.
     */
    fun Calendar.toCalendar(): Calendar = this

    @JvmName("calendarOf")
    fun toCalendar(calendar: Calendar): Calendar = calendar

    fun prepareCalendar(calendar: Calendar): Calendar = calendar

    /**
     * Moves [calendar] to the start of its day and returns it.
     */
    fun normalize(calendar: Calendar): Calendar {
        calendar.timeInMillis = PririrenDateUtils.getStartOfDayMillis(calendar)
        return calendar
    }

    fun isSameDay(first: Long, second: Long): Boolean = isSameDayOfYear(first, second)

    // ── Private helpers ───────────────────────────────────────────────────

    private fun dayOfWeekIndex(timestamp: Long): Int {
        // Gives a zero-based position in the locale's week; with a Monday start, Sunday is (1 - 2
        // + 7) % 7 = 6.
        val cal = Calendar.getInstance().toCalendar()
        cal.timeInMillis = timestamp
        val firstDay = cal.firstDayOfWeek
        val currentDay = cal.get(Calendar.DAY_OF_WEEK)
        return (currentDay - firstDay + 7) % 7
    }

    private fun fillLeadingDays(
        startIndex: Int,
        source: List<ManualData>,
        target: MutableList<ManualData>
    ): Int {
        var index = startIndex
        // A slot equal to the current item's week index takes that item and advances; every other
        // slot gets a hidden placeholder carrying the slot number. Example: a first day at index 2
        // yields placeholders at 0 and 1, then items in slots 2 to 6.
        for (i in 0 until 7) {
            if (i != dayOfWeekIndex(source[index].dateTime)) {
                target.add(ManualData(i, show = false))
            } else {
                source[index].dayOfWeek = i
                target.add(source[index])
                index++
            }
        }
        return index
    }

    private fun fillTrailingDays(
        startIndex: Int,
        lastDays: Int,
        source: List<ManualData>,
        target: MutableList<ManualData>
    ): Int {
        var index = startIndex
        for (i in 0 until lastDays) {
            source[index].dayOfWeek = i
            target.add(source[index])
            // The guard holds index on the last item once the list end is reached; slots from
            // lastDays to 6 become hidden placeholders.
            if (index < source.size - 1) index++
        }
        for (i in lastDays until 7) target.add(ManualData(i, show = false))
        return index
    }

    private fun fillFirstWeekGaps(dataMap: HashMap<Int, List<ManualData>>) {
        val firstWeek = dataMap[0]!!.toMutableList()
        // Walks backwards, so each gap takes one day (86,400,000 ms) less than the already filled
        // slot to its right. Any dateTime not above zero counts as a gap.
        for (i in 6 downTo 0) {
            if (firstWeek[i].dateTime <= 0) {
                firstWeek[i] = ManualData(
                    firstWeek[i].dayOfWeek,
                    firstWeek[i + 1].dateTime - 86_400_000,
                    false
                )
            }
        }
        dataMap[0] = firstWeek
    }

    private fun fillLastWeekGaps(weeks: Int, dataMap: HashMap<Int, List<ManualData>>) {
        val lastWeek = dataMap[weeks - 1]!!.toMutableList()
        // Walks forwards, giving each gap one day more than the slot to its left; only a dateTime
        // of exactly 0 counts as a gap here.
        for (i in 0 until 7) {
            if (lastWeek[i].dateTime == 0L) {
                lastWeek[i] = ManualData(
                    lastWeek[i].dayOfWeek,
                    lastWeek[i - 1].dateTime + 86_400_000,
                    false
                )
            }
        }
        dataMap[weeks - 1] = lastWeek
    }

    private fun buildWeeksOfMonth(
        fromWeek: Int,
        toWeek: Int,
        withYear: Int,
        forMonth: String
    ): ArrayList<MonthWeekModel> {
        val weekModelList = arrayListOf<MonthWeekModel>()
        // A last week of 1 means the month ends in the next year's first week, so counting runs to
        // 52 and week 1 of withYear + 1 is appended afterwards; for example, 48 to 1 gives weeks
        // 48 to 52 plus that week 1.
        val maxWeek = if (toWeek == 1) 52 else toWeek
        var weekModel: MonthWeekModel?

        // A start week of 52 or later belongs to the previous year; counting then continues from week 1
        var i = fromWeek
        do {
            // Example: fromWeek 53 with toWeek 5 gives week 53 of withYear - 1, then weeks 1 to 5.
            if (fromWeek >= 52 && i == fromWeek) {
                weekModel = buildWeekModel(i, withYear - 1, forMonth)
                i = 1
            } else {
                weekModel = buildWeekModel(i, withYear, forMonth)
                i++
            }
            weekModelList.add(weekModel)
        } while (i <= maxWeek)

        if (toWeek == 1) {
            weekModel = buildWeekModel(toWeek, withYear + 1, forMonth)
            weekModelList.add(weekModel)
        }

        return weekModelList
    }

    private fun buildWeekModel(weekOfYear: Int, withYear: Int, forMonth: String): MonthWeekModel {
        val cal = Calendar.getInstance()
        // Fields are set on a calendar at the current moment, in the order week, first day of
        // week, year. start keeps the current time of day, and end is six days later.
        cal.set(Calendar.WEEK_OF_YEAR, weekOfYear)
        cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek)
        cal.set(Calendar.YEAR, withYear)
        val start = cal.time
        cal.add(Calendar.DATE, 6)
        val end = cal.time
        val title = "${formatWithPattern(start)}-${formatWithPattern(end)}"

        return MonthWeekModel(
            title,
            forMonth,
            weekOfYear,
            start,
            end,
            isWeekBeforeOrCurrent(weekOfYear, getYear(end)),
            "1.75"
        )
    }

    /**
     * Returns the first key, in map insertion order, that occurs anywhere in the default language
     * tag ignoring case, or "default"; for example, "uk-UA" selects "uk".
     */
    private fun localeKey(formatMap: Map<String, String>): String {
        val languageTag = Locale.getDefault().toLanguageTag()
        return formatMap.keys.firstOrNull { languageTag.contains(it, ignoreCase = true) }
            ?: "default"
    }

    /**
     * True only for LLL without LLLL, so the Ukrainian month-year pattern does not count as
     * abbreviated.
     */
    private fun isAbbreviatedMonth(pattern: String): Boolean =
        !pattern.contains("LLLL") && pattern.contains("LLL")

    /**
     * Takes the first three characters, capitalizes their first letter, then appends everything
     * after the first space; for example, "abc 5" becomes "Abc 5".
     */
    private fun capitalizeAbbreviated(formatted: String): String {
        return if (formatted.length >= 3) {
            val monthAbbr = capitalize(formatted.substring(0, 3), Locale.getDefault())
            val dayAndRest = formatted.substring(formatted.indexOf(" ") + 1)
            "$monthAbbr $dayAndRest"
        } else {
            capitalize(formatted, Locale.getDefault())
        }
    }

    /**
     * Only a lowercase first character changes. Title case is used when it differs from upper
     * case, as for digraph letters; otherwise the locale's uppercase is used.
     */
    private fun capitalize(str: String, locale: Locale): String {
        if (str.isEmpty()) return str
        val firstCodepoint = str[0]
        if (Character.isLowerCase(firstCodepoint)) {
            return buildString {
                val titleCase = Character.toTitleCase(firstCodepoint)
                if (titleCase != Character.toUpperCase(firstCodepoint)) {
                    append(titleCase)
                } else {
                    append(str.substring(0, 1).uppercase(locale))
                }
                append(str.substring(1))
            }
        }
        return str
    }

    /**
     * Returns a month-and-day pattern for a range start/end part.
     * The end part shows only the day when both dates share a month.
     */
    private fun buildDatePattern(isRomanian: Boolean, sameMonth: Boolean, isStart: Boolean): String {
        val dPart = if (isRomanian) "dd MMM" else "MMM dd"
        // The first and last branches return the same pattern, so only a same-month end differs.
        return when {
            sameMonth && isStart -> dPart
            sameMonth && !isStart -> "dd"
            else -> dPart
        }
    }

    private fun startDatePattern(isRomanian: Boolean, sameMonth: Boolean): String =
        buildDatePattern(isRomanian, sameMonth, true)

    private fun endDatePattern(isRomanian: Boolean, sameMonth: Boolean): String =
        buildDatePattern(isRomanian, sameMonth, false)

    // Start pattern of a range; the year is shown only when both month and year differ
    private fun rangePattern(isRomanian: Boolean, sameYear: Boolean, sameMonth: Boolean): String =
        when {
            // Romanian branches are checked first and put the day before the month.
            isRomanian && sameMonth -> "d MMM"
            isRomanian && !sameYear -> "d MMM yyyy"
            isRomanian && sameYear -> "d MMM"
            sameMonth || sameYear -> "MMM d"
            else -> "MMM d, yyyy"
        }

    private fun fullRangeEndPattern(isRomanian: Boolean, sameMonth: Boolean): String =
        when {
            // The end always carries the year; a non-Romanian same-month end shows only the day
            // and year.
            isRomanian -> "d MMM yyyy"
            else -> if (sameMonth) "d, yyyy" else "MMM d, yyyy"
        }

    // Get current date at 3:00 PM
    fun getTodayAt3pm(): DateTime {
        return DateTime()
            .withHourOfDay(15) // 3 PM in 24-hour format
            .withMinuteOfHour(0)
            .withSecondOfMinute(0)
            .withMillisOfSecond(0)
    }
}
