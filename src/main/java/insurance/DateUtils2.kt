/*
 * Date helpers for a seven-day window, for the current part of the day and for whole-day
 * differences between dates. Differences are computed from the leading yyyy-MM-dd part of each
 * string, parsed in UTC. The Long and today variants format or fetch timestamps and then delegate
 * to the string version. DateUtils2 re-exposes the same functions under an object name.
 */
package insurance

import util.calendar.subtractDays
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun getDateRange(): Pair<Date, Date> {
    val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
    // Calendar.getTime returns a new Date, so this end value is not moved by the subtractDays call
    // on the same Calendar below.
    val rangeEndDate = tomorrow.time

    tomorrow.subtractDays(6)
    // The start is read from the same Calendar after subtractDays(6), so both ends keep the
    // current time of day.
    val rangeStartDate = tomorrow.time

    return Pair(rangeStartDate, rangeEndDate)
}

fun getDayPeriod(): DayPeriod {
    val calendar = Calendar.getInstance()
    val hourOfDay = calendar[Calendar.HOUR_OF_DAY]
    // Hours are 0 to 23. For example, hour 14 gives Afternoon, and midnight (0) counts as Morning.
    return when (hourOfDay) {
        in 0..11 -> DayPeriod.Morning
        in 12..17 -> DayPeriod.Afternoon
        in 18..23 -> DayPeriod.Evening
        else -> {
            DayPeriod.Night
        }
    }
}

fun getDiffInDaysLong(startDate: Long?, endDate: Long?): Int {
    PririrenLog.v("getDiffInDays", "getDiffInDays long $startDate $endDate")
    // If either timestamp is null the result is 0, the same as for two equal dates.
    if (startDate != null && endDate != null) {
        val startDateString = PririrenDateUtils.formatIsoTimestamp(startDate)
        val endDateString = PririrenDateUtils.formatIsoTimestamp(endDate)
        return getDiffInDays(startDateString, endDateString)
    }
    return 0
}

fun getDiffInDays(startDate: String, endDate: String): Int {
    PririrenLog.v("getDiffInDays", "getDiffInDays string $startDate $endDate")
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    // Parse in UTC so that a daylight saving change does not shorten or lengthen a day
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    // DateFormat.parse reads only the leading yyyy-MM-dd and ignores the rest of the string. Text
    // that does not start with such a date throws ParseException.
    val parsedStartDate = sdf.parse(startDate)
    val parsedEndDate = sdf.parse(endDate)

    val difference: Long? =
        parsedStartDate?.let { date1 -> parsedEndDate?.let { date2 -> date2.time - date1.time } }

    // In UTC a day is exactly 86,400,000 ms, so two dates three days apart give 259,200,000 /
    // 86,400,000 = 3. An end date before the start gives a negative count.
    return difference?.div((1000 * 60 * 60 * 24))?.toInt()!!
}


fun isDateToday(date: String): Boolean {
    val currentDate = PririrenDateUtils.getCurrentIsoTimestamp()
    // True only when the leading dates of the argument and of the current timestamp are equal.
    return getDiffInDays(date, currentDate) == 0
}

/**
 * The date helpers above, under the object name most of their callers use.
 */
object DateUtils2 {

    /**
     * Renaming the Java getter to dateRange() keeps it from clashing with the getDateRange()
     * method's JVM signature.
     */
    @get:JvmName("dateRange")
    val dateRange: Pair<Date, Date>
        get() = insurance.getDateRange()

    fun getDateRange(): Pair<Date, Date> = insurance.getDateRange()

    fun getDiffInDaysLong(startDate: Long?, endDate: Long?): Int = insurance.getDiffInDaysLong(startDate, endDate)

    fun getDiffInDays(startDate: String, endDate: String): Int = insurance.getDiffInDays(startDate, endDate)

    fun isDateToday(date: String): Boolean = insurance.isDateToday(date)
}
