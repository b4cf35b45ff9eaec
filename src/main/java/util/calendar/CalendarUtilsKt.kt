/*
 * Calendar extensions for day timestamps, week checks and in-place day arithmetic.
 */
package util.calendar

import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import java.util.Calendar
import java.util.Date

fun Calendar.toTimestamp(): Long {
    return PririrenDateUtils.getEndOfDay(time)
}

fun Calendar.toDayTimestamp(): Long {
    return PririrenDateUtils.getStartOfDayMillis(this)
}

/**
 * Compares against the weekday before firstDayOfWeek; a Sunday start wraps to Saturday, since
 * SUNDAY is 1, while a Monday start (2) checks Sunday (1).
 */
fun Calendar.isNotFirstDayOfWeek(): Boolean {
    return if (this.firstDayOfWeek == Calendar.SUNDAY) {
        get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY
    } else {
        get(Calendar.DAY_OF_WEEK) != this.firstDayOfWeek - 1
    }
}

fun Calendar.isSameWeekAsToday(): Boolean {
    val today = WeekDateHelper.toCalendar(Calendar.getInstance())
    val todayWeek = today.get(Calendar.WEEK_OF_YEAR)
    val todayYear = today.weekYear
    val week = get(Calendar.WEEK_OF_YEAR)
    val year = weekYear
    // The week's own year, so late-December days in week 1 match January days either way round.
    return todayWeek == week && todayYear == year
}

/**
 * Mutates and returns this same Calendar, so chained calls share state; e.g. 3 adds -3 days.
 */
fun Calendar.subtractDays(number: Int): Calendar {
    add(Calendar.DAY_OF_MONTH, number * -1)
    return this
}

fun Calendar.setDate(date: Date): Calendar {
    timeInMillis = date.time
    return this
}

/**
 * Also changes this Calendar in place; a negative number moves backwards.
 */
fun Calendar.addDays(number: Int): Calendar {
    add(Calendar.DAY_OF_MONTH, number)
    return this
}
