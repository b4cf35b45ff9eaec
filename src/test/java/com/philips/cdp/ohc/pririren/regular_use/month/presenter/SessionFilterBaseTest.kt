/*
 * Tests three SessionFilterBase helpers through an empty anonymous subclass. convertKeysToDates
 * turns "yyyy-MM-dd" day keys into Date keys. getNonEmptySessions flattens them into one list in
 * date order, without null days or zero-length sessions. filterOutManualSessions drops purpose-3
 * sessions.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.presenter

import android.app.Application
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TreeMap

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionFilterBaseTest {

    private val filter = object : SessionFilterBase() {}

    /**
     * Duration is the fifth argument; purpose defaults to 1.
     */
    private fun session(id: Long, duration: Int, purpose: Int = 1) = SessionDataWithSummary(
        id, id, purpose, 0, duration, null, 0, 0, 0, 1, null, null, null, null
    )

    @Test
    fun nonEmptySessionsSkipEmptyDaysAndZeroLengthSessionsInDateOrder() {
        // Keys are inserted out of order, and one day is null. Session 4 lasts 0 s.
        val byDay = TreeMap<String, ArrayList<SessionDataWithSummary>?>().apply {
            put("2026-03-02", arrayListOf(session(3, 90), session(4, 0)))
            put("2026-03-01", arrayListOf(session(1, 120)))
            put("2026-03-03", null)
        }

        val result = filter.getNonEmptySessions(filter.convertKeysToDates(byDay))

        // 1 March yields session 1, and 2 March yields session 3 without the zero-length session
        // 4. The null third day adds nothing, giving [1, 3].
        assertEquals(listOf(1L, 3L), result.map { it.primaryId })
    }

    @Test
    fun keysBecomeTheDaysTheyName() {
        val dates = filter.convertKeysToDates(TreeMap(mapOf("2026-03-01" to arrayListOf(session(1, 120)))))

        // The date key is formatted back to the same day string, so the conversion does not shift
        // the day.
        assertEquals("2026-03-01", PririrenDateUtils.formatDate(dates.firstKey().time))
    }

    @Test
    fun manualSessionsAreFilteredOut() {
        val result = filter.filterOutManualSessions(listOf(session(1, 120), session(2, 120, purpose = 3)))

        assertEquals(listOf(1L), result.map { it.primaryId })
    }
}
