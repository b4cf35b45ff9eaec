package dateutils

import java.util.Calendar
import java.util.Date

/**
 * True when both dates fall on the same day of the same year in the default time zone.
 */
fun Date.isSameCalendarDayAs(other: Date): Boolean {
    val first = Calendar.getInstance().apply { time = this@isSameCalendarDayAs }
    val second = Calendar.getInstance().apply { time = other }
    return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
}
