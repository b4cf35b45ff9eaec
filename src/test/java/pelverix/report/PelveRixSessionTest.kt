/*
 * Checks that a session's report lists, for each of location, pressure and scrubbing, the indices
 * of scores under 0.6. Scores in chewing and undefined segments are skipped, the durations are
 * carried into the report, and the session's own score list is not changed.
 */
package pelverix.report

import android.app.Application
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import com.philips.cdp.ohc.watson.model.WatsonAnalysisConstants.WatsonSubSegment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PelveRixSessionTest {

    /**
     * Builds a score from the three given values and the segment's ordinal; the fourth and sixth
     * arguments stay fixed at 0 and 1.
     */
    private fun score(location: Float, pressure: Float, scrubbing: Float, segment: WatsonSubSegment) =
        PelveRixScores(location, pressure, scrubbing, 0, segment.ordinal, 1)

    @Test
    fun scoresBelowSixTenthsAreReportedByTheirPositionAndChewingAndUndefinedAreLeftOut() {
        val session = PelveRixSession()
        // Worked cases: index 0 has location 0.59, just under the bound. Index 1 has location
        // exactly 0.6, which is not low, but pressure 0.1. Indices 2 and 3 are low everywhere but
        // sit in chewing and undefined segments. Index 4 is low only in scrubbing.
        session.scores = listOf(
            score(0.59f, 0.9f, 0.9f, WatsonSubSegment.UPPERRIGHT_OUTER),
            score(0.6f, 0.1f, 0.9f, WatsonSubSegment.UPPERFRONT_OUTER),
            score(0.1f, 0.1f, 0.1f, WatsonSubSegment.UPPERRIGHT_CHEWING),
            score(0.1f, 0.1f, 0.1f, WatsonSubSegment.UNDEFINED),
            score(0.9f, 0.9f, 0.0f, WatsonSubSegment.LOWERLEFT_INNER)
        )

        // The numbers 120 and 95 go in, and the test expects 120 for both checked durations, so 95
        // shows up in neither.
        val report = session.buildReportFromScores(120, 95, false)

        assertEquals(listOf(0), report.lowLocationIndices)
        assertEquals(listOf(1), report.lowPressureIndices)
        assertEquals(listOf(4), report.lowScrubbingIndices)
        assertEquals(120, report.sessionDuration)
        assertEquals(120, report.remainingDuration)
        // The session's own list is left as it was.
        assertEquals(5, session.scores.size)
    }
}
