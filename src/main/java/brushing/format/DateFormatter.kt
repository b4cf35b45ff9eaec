package brushing.format

import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.text.NumberFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

object DateFormatter {

    fun formatNumber(input: String): String {
        return if (NumberLocaleUtils.isRightToLeftLayout()) {
            NumberLocaleUtils.formatDecimalWithComma(input)
        } else {
            val format = NumberFormat.getNumberInstance(Locale.getDefault())
            format.format(input.toDouble())
        }
    }
    /**
     * Provides a formatted string representing the range between the given dates.
     * ────────────────────────────────────────────────────────────────────────────
     */
    fun formatDateRange(startDate: Date, endDate: Date): String {
        return WeekDateHelper.formatDateRange(startDate, endDate)
    }

    /**
     * Formats a time in milliseconds into a String based on the provided pattern.
     * ────────────────────────────────────────────────────────────────────────────
     */
    fun formatDate(dateMillis: Long, pattern: String): String =
        PririrenDateUtils.formatMillis(dateMillis, pattern)

    fun getWeekBounds(dateMillis: Long): Pair<Long, Long> {
        return WeekDateHelper.getWeekRangeMillis(dateMillis)
    }

    /**
     * Provides the short day name of the given date, at most three characters long.
     * ────────────────────────────────────────────────────────────────────────────
     */
    fun getShortDayName(dateMillis: Long, locale: Locale): String {
        // Uses the device zone, so the same millis can fall on different days on devices in
        // different zones.
        val zdt = Instant.ofEpochMilli(dateMillis).atZone(ZoneId.systemDefault())

        val formatter = DateTimeFormatter.ofPattern("EEE", locale)

        val shortDay = formatter.format(zdt)
        // Caps the length for locales whose "EEE" form runs longer than three characters.
        return shortDay.take(3)
    }

    /**
     * Checks if the checkDate is on or before the current date.
     * ────────────────────────────────────────────────────────────────────────────
     */
    fun isOnOrBefore(current: Date, checkDate: Date): Boolean {
        // Equal dates count as on or before. current is whatever the caller passes, not the clock.
        return checkDate.compareTo(current) <= 0
    }

    /**
     * Returns the given json string if it is a valid JSON object, otherwise null.
     * ────────────────────────────────────────────────────────────────────────────
     */
    fun validateJson(json: String): String? {
        // Only a top-level JSON object passes. An array string or malformed text is logged and
        // yields null instead of throwing.
        return try {
            JSONObject(json)
            json
        } catch (e: JSONException) {
            PririrenLog.e("isValidJson", e.message)
            null
        }
    }
}
