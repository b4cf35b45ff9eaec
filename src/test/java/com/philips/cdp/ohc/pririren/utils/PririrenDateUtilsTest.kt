/*
 * Checks the date helpers' parsing and day counting under explicit default time zones, since local
 * midnight and day counts depend on the zone's offsets. Each zone test calls TimeZone.setDefault,
 * which is process-wide, so restoreZone puts back the zone captured when the instance was created.
 * Parse failures are expected as 0L, not as exceptions.
 */
package com.philips.cdp.ohc.pririren.utils

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TimeZone

/** Day strings and backend timestamps as the app parses them (a failed parse reads as 0), and its range rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PririrenDateUtilsTest {
    private val defaultZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    @Test
    fun backendTimestampWithAnotherFractionReadsAsZero() {
        // only a ".000" fraction is dropped before parsing; any other fraction fails the parse
        assertEquals(0L, PririrenDateUtils.parseTimestamp("2024-03-05T10:00:00.123Z"))
    }

    @Test
    fun dayStringsGiveLocalMidnightOrZero() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // With UTC as the default, local midnight is the epoch-millisecond value of the UTC day
        // itself; the slash-separated form is not accepted and reads as 0.
        assertEquals(1709596800000L, PririrenDateUtils.parseDayMillis("2024-03-05"))
        assertEquals(0L, PririrenDateUtils.parseDayMillis("05/03/2024"))
    }

    @Test
    fun aUtcBackendTimestampReadsAsUtcOnADeviceInAnotherZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        // The expected value is exactly 36,000,000 ms (ten hours) past the UTC midnight expected
        // above, so the trailing Z is read as UTC and the New York default adds no offset.
        assertEquals(1709632800000L, PririrenDateUtils.parseUtcTimestamp("2024-03-05T10:00:00.000Z"))
    }

    @Test
    fun daysAcrossADaylightSavingChangeAreCountedWhole() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Amsterdam"))
        // clocks go forward on 31 March 2024: Saturday noon to Monday noon is two days
        fun noon(month: Int, day: Int) = Calendar.getInstance().apply { clear(); set(2024, month, day, 12, 0) }.timeInMillis
        val saturday = noon(Calendar.MARCH, 30)
        val monday = noon(Calendar.APRIL, 1)
        // The span is only 47 hours because one hour is skipped; dividing by 24 hours and
        // truncating would give 1, so both helpers have to count calendar days to reach 2.
        assertEquals(2, PririrenDateUtils.getDaysBetween(saturday, monday))
        assertEquals(2, PririrenDateUtils.getDaysUntil(saturday, monday))
    }

    @Test
    fun rangesAreInclusiveAndFutureTimesAreNotOld() {
        // Both bounds count as inside the range; one past the upper bound does not.
        assertTrue(PririrenDateUtils.isInRange(5, 5, 9))
        assertTrue(PririrenDateUtils.isInRange(9, 5, 9))
        assertFalse(PririrenDateUtils.isInRange(10, 5, 9))
        // A time one day ahead is not older than a day, and one 61 days back counts as older than
        // two months.
        assertFalse(PririrenDateUtils.isOlderThanDays(System.currentTimeMillis() + 86_400_000L, 1))
        assertTrue(PririrenDateUtils.isOlderThanMonths(System.currentTimeMillis() - 61L * 86_400_000L, 2))
    }
}
