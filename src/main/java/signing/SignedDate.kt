package signing

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object SignedDate {
    /**
     * The current time in UTC, as sent in the SignedDate header, e.g. 2024-05-01T10:15:30.123Z.
     */
    fun generateFreshSignedDate(): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date())
    }
}
