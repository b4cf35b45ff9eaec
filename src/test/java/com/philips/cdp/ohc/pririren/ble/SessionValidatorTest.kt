/*
 * Checks SessionValidator against sessions built from one valid default. Each test changes one
 * field to show which check fails first, how a preset invalidity bypasses the checks, which brush
 * head types pass, and how summary values are clamped.
 */
package com.philips.cdp.ohc.pririren.ble

import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The checks an offline session from the handle goes through before it is stored.
 */
class SessionValidatorTest {

    private val validator = SessionValidator()

    /**
     * The defaults are valid: 120 s of duration, and an end 120,000 ms after the start.
     */
    private fun session(duration: Int = 120, start: Long = 1_000_000L, end: Long = 1_120_000L, mode: String? = "CLEAN") =
        Session().apply {
            this.duration = duration
            startTime = start
            endTime = end
            brushingMode = mode
        }

    @Test
    fun theFirstFailedCheckGivesTheInvalidityCode() {
        assertEquals(Session.SessionInValidity.VALID, validator.getSessionState(session()))
        // Both duration and mode are bad here, but the duration code is returned, so duration is
        // checked before mode.
        assertEquals(Session.SessionInValidity.INVALID_SESSION_DURATION, validator.getSessionState(session(duration = 0, mode = "")))
        // An end before the start fails the timestamp check, and so does a zero start.
        assertEquals(Session.SessionInValidity.INVALID_SESSION_TIMESTAMP, validator.getSessionState(session(end = 999_000L)))
        assertEquals(Session.SessionInValidity.INVALID_SESSION_TIMESTAMP, validator.getSessionState(session(start = 0L)))
        assertEquals(Session.SessionInValidity.INVALID_BRUSHING_MODE, validator.getSessionState(session(mode = null)))
    }

    @Test
    fun aSessionMarkedByTheParserIsNotCheckedAgain() {
        // An invalidity already set on the session makes it invalid without running the checks.
        val marked = session().apply { setSessionInValidity(Session.SessionInValidity.INVALID_CORRUPTED_ROUTINE_SESSION) }
        assertFalse(validator.isSessionValid(marked))
        assertTrue(validator.isSessionValid(session()))
    }

    @Test
    fun onlyKnownBrushHeadTypesAreValid() {
        assertTrue(validator.isElviVikTypeValid(session().apply { elviVikType = 3 }))
        // The parser gives -1 for replacement data that is too short.
        assertFalse(validator.isElviVikTypeValid(session().apply { elviVikType = -1 }))
        // 7 is outside the accepted types, and 3 is inside them.
        assertFalse(validator.isElviVikTypeValid(session().apply { elviVikType = 7 }))
    }

    @Test
    fun summaryValuesAreHeldToPercentages() {
        val summary = OfflineSessionSummary().apply {
            coverageUpper = 150f
            coverageLower = 80f
            pressureUpper = -5f
        }
        // Values are clamped to 0..100: 150 becomes 100, 80 stays 80, and -5 becomes 0.
        validator.sanitizeSummary(summary)
        assertEquals(100f, summary.coverageUpper)
        assertEquals(80f, summary.coverageLower)
        assertEquals(0f, summary.pressureUpper)
    }
}
