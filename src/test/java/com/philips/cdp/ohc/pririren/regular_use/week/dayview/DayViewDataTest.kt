/*
 * Builds DayViewData from a session, one score entry and a SessionReport, then checks which
 * sub-segments, numbered 1 to 12, each chart shows and which issue flags are set. The report marks
 * location sub-segments 2 and 5 and scrubbing sub-segment 12 as low. The other cases cover a
 * negative location score and a day with no data at all.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.dayview

import android.app.Application
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pelverix.report.SessionReport

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DayViewDataTest {

    private fun session() = SessionDataWithSummary(
        1, 11, 1, 1_700_000_000_000, 120, null, 0, 1_700_000_000_000, 0, 1, null, null, null, null
    )

    /**
     * Report for a 120 s session. The low indices are read as sub-segment numbers, so 2 and 5 drop
     * segments 2 and 5, not 3 and 6.
     */
    private fun report() = SessionReport(120).apply {
        lowLocationIndices.addAll(listOf(2, 5))
        lowScrubbingIndices.add(12)
    }

    @Test
    fun segmentsLeaveOutTheSubSegmentsTheReportMarksLow() {
        val data = DayViewData(session(), arrayListOf(PelveRixScores(locationScore = 0.8f)), report())

        // Coverage is 1 to 12 without 2 and 5. Pressure keeps all twelve, since no low pressure
        // indices are set. Scrubbing is 1 to 12 without 12.
        assertArrayEquals(intArrayOf(1, 3, 4, 6, 7, 8, 9, 10, 11, 12), data.getCoverageSegments())
        assertArrayEquals((1..12).toList().toIntArray(), data.getPressureSegments())
        assertArrayEquals((1..11).toList().toIntArray(), data.getScrubbingSegments())
        // An issue is flagged exactly for the charts that lost segments.
        assertTrue(data.hasCoverageIssues())
        assertFalse(data.hasPressureIssues())
        assertTrue(data.hasScrubbingIssues())
        assertTrue(data.validData)
    }

    @Test
    fun withoutLocationDataEveryDayShowsAllTwelveSubSegments() {
        // A location score of −1 marks the day as having no location data. Coverage then shows all
        // twelve segments, even though the report still marks 2 and 5 low.
        val data = DayViewData(session(), arrayListOf(PelveRixScores(locationScore = -1f)), report())

        assertTrue(data.noLocationData)
        assertFalse(data.validData)
        assertArrayEquals((1..12).toList().toIntArray(), data.getCoverageSegments())
    }

    @Test
    fun anEmptyDayHasNoStartTimeAndNoIssues() {
        // A day built from three nulls must not fail, and has no start text, no session and no
        // issues.
        val data = DayViewData(null, null, null)

        assertEquals("", data.startTime)
        assertFalse(data.hasSession())
        assertFalse(data.hasCoverageIssues())
    }
}
