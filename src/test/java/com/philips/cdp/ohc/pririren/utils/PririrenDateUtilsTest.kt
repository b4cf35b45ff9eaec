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
        assertEquals(1709596800000L, PririrenDateUtils.parseDayMillis("2024-03-05"))
        assertEquals(0L, PririrenDateUtils.parseDayMillis("05/03/2024"))
    }

    @Test
    fun rangesAreInclusiveAndFutureTimesAreNotOld() {
        assertTrue(PririrenDateUtils.isInRange(5, 5, 9))
        assertTrue(PririrenDateUtils.isInRange(9, 5, 9))
        assertFalse(PririrenDateUtils.isInRange(10, 5, 9))
        assertFalse(PririrenDateUtils.isOlderThanDays(System.currentTimeMillis() + 86_400_000L, 1))
        assertTrue(PririrenDateUtils.isOlderThanMonths(System.currentTimeMillis() - 61L * 86_400_000L, 2))
    }
}
