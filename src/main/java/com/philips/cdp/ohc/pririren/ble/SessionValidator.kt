package com.philips.cdp.ohc.pririren.ble

import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.datamodel.model.session.Session.SessionInValidity
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary
import com.philips.cdp.ohc.utility.helper.PririrenConstants

/**
 * Checks an offline session parsed from the handle before it is stored.
 */
class SessionValidator {

    /**
     * True while no parsing step has marked the session invalid.
     */
    fun isSessionValid(session: Session): Boolean = session.sessionInValidity == SessionInValidity.VALID.toLong()

    /**
     * The first failed check gives the code: a duration that is not positive, then an end before
     * the start, then a missing brushing mode. VALID otherwise.
     */
    fun getSessionState(session: Session): Int = when {
        session.duration <= 0 -> SessionInValidity.INVALID_SESSION_DURATION
        session.startTime <= 0L || session.endTime < session.startTime -> SessionInValidity.INVALID_SESSION_TIMESTAMP
        session.brushingMode.isNullOrEmpty() -> SessionInValidity.INVALID_BRUSHING_MODE
        else -> SessionInValidity.VALID
    }

    /**
     * A known brush head type; the parser gives -1 when the replacement data is too short.
     */
    fun isElviVikTypeValid(session: Session): Boolean =
        PririrenConstants.BRUSH_HEAD_TYPES.fromIndex(session.elviVikType) != null

    /**
     * The summary values are percentages; each one is held to 0..100.
     */
    fun sanitizeSummary(summary: OfflineSessionSummary) {
        summary.scrubbingUpper = summary.scrubbingUpper.coerceIn(0f, 100f)
        summary.scrubbingLower = summary.scrubbingLower.coerceIn(0f, 100f)
        summary.pressureUpper = summary.pressureUpper.coerceIn(0f, 100f)
        summary.pressureLower = summary.pressureLower.coerceIn(0f, 100f)
        summary.coverageUpper = summary.coverageUpper.coerceIn(0f, 100f)
        summary.coverageLower = summary.coverageLower.coerceIn(0f, 100f)
    }
}
