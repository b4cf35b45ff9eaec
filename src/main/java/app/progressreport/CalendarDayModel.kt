/*
 * Holds the state of one calendar day cell: an optional date, a fallback label, the cell type and
 * the coverage type. All fields are mutable and start empty, with label set to an empty string.
 */
package app.progressreport

import brushing.format.DateFormatter
import com.philips.cdp.ohc.pririren.regular_use.month.models.CalendarType
import com.philips.cdp.ohc.pririren.utils.DateTimeUtils
import com.philips.cdp.ohc.utility.datamodel.model.utils.SessionsCoverageType
import java.util.Calendar
import java.util.Date

class CalendarDayModel {
    var date: Date? = null
    var label: String = ""
    var calendarType: CalendarType = CalendarType.EMPTY
    var coverageType: SessionsCoverageType = SessionsCoverageType.DEFAULT

    /**
     * When date is null this returns label. Otherwise it formats the date's millis with the
     * pattern "d".
     */
    val displayLabel: String
        get() {
            val date = date ?: return label
            return DateFormatter.formatDate(date.time, "d")
        }

    /**
     * Returns false when no date is set. Otherwise it passes the normalized current day's time and
     * the date to DateFormatter.isOnOrBefore and returns that result.
     */
    fun isDateInPast(): Boolean {
        date?.let {
            val today = Calendar.getInstance()
            return DateFormatter.isOnOrBefore(DateTimeUtils.normalize(today).time, it)
        }
        return false
    }
}
