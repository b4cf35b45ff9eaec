/*
 * Merges a newly finished offline session with an earlier stored session of the same brushing
 * mode, when canConsolidate allows it. Both public entry points start an asynchronous query
 * through the task handler's session helper and continue in a private callback. Each callback
 * calls the listener once on every path, whether or not a stored session was found or merged.
 */
package session.cache

import android.content.Context
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.session.Session

class OfflineSessionConsolidator(
        argContext: Context,
        private var listener: OfflineSessionConsolidationListener) :
        SessionConsolidator(argContext) {
    /**
     * Copies the serial number from the other session when the current one has none, counting both
     * null and the string "0" as missing.
     */
    private fun fillSerialNumber(currentSession: Session, lastSession: Session) {
        if (currentSession.bhSerialNumber == null || currentSession.bhSerialNumber == "0") {
            currentSession.setBhSerialNumber(lastSession.bhSerialNumber)
        }
    }

    /**
     * Folds session1 into session2. Session2 takes session1's start time and the sums of both
     * durations, downward times and wear values, while session1 is not changed. Example: durations
     * 60 and 45 leave session2 with 105.
     */
    private fun mergeSession(session1: Session, session2: Session) {
        session2.startTime = session1.startTime
        session2.setDuration(session1.duration + session2.duration)
        session2.setDownwardTime(session1.downwardTime + session2.downwardTime)
        session2.setElviVikWear(session2.elviVikWear + session1.elviVikWear)
    }

    /**
     * If a stored session comes back and can be consolidated, the current session absorbs it and
     * it goes to consolidateSession. Otherwise it is set back to null, so the listener sees no
     * stored session.
     */
    private fun onLastSessionLoaded(currentSession: Session, operationType: Int, data: Any?) {
        var lastSession: Session? = null
        if (data != null) {
            lastSession = data as Session
            // Merge if required
            if (canConsolidate(lastSession, currentSession, 2)) {
                mergeSession(lastSession, currentSession)
                consolidateSession(lastSession)
            } else {
                lastSession = null
            }
        }
        listener.onConsolidated(currentSession, lastSession)
    }

    fun consolidate(currentSession: Session) {
        // Tongue-clean sessions and sessions with a nonzero invalidity value skip the lookup and
        // report no stored session at once.
        if (currentSession.isTongueClean || currentSession.sessionInValidity != 0L) {
            listener.onConsolidated(currentSession, null)
        } else {
            val profileId = profileManager.profile.id
            // The result arrives later through the callback, which mutates this same
            // currentSession object.
            AppServices.getTaskHandler(context).sessionContainerHelper.getLastSessionOnMode(profileId, true, currentSession.brushingMode,
                    { operationType, data -> onLastSessionLoaded(currentSession, operationType, data) }, context.contentResolver)
        }
    }

    /**
     * The serial number is filled from session2 only when an earlier session exists. The merge
     * check here passes a different third argument to canConsolidate than the first pass does. The
     * listener is told in every case.
     */
    private fun onLastButOneSessionLoaded(currentSession: Session, session2: Session, operationType: Int, data: Any?) {
        if (data != null) {
            val session1 = data as Session
            fillSerialNumber(currentSession, session2)
            // Merge if required
            if (canConsolidate(session1, currentSession, 0)) {
                mergeSession(session1, currentSession)
            }
        }
        listener.onStoredSessionUpdated(currentSession, session2)
    }

    /**
     * Queries on session2's mode and passes session2's id, so the lookup is made relative to that
     * stored session.
     */
    fun consolidateWithStored(currentSession: Session, session2: Session) {
        val profileId = profileManager.profile.id
        AppServices.getTaskHandler(context).sessionContainerHelper.getLastButOneSessionOnMode(profileId, false, session2.brushingMode, session2.sessionId,
                { operationType, data -> onLastButOneSessionLoaded(currentSession, session2, operationType, data) }, context.contentResolver)
    }
}
