/*
 * Decides whether the last session may be merged with the current one, and marks the last session
 * as consolidated. canConsolidate compares timing, purpose and brush head serial;
 * consolidateSession sets flags on the last session and writes it back through the task handler's
 * session container helper.
 */
package session.cache

import android.content.Context
import com.philips.cdp.ohc.pririren.LogHelper
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.session.Session

open class SessionConsolidator(protected val context: Context) {

    /**
     * Cache looked up once at construction and left to subclasses.
     */
    protected var profileManager: ApplicationCache = AppServices.getCache(context)

    protected fun canConsolidate(
        lastSession: Session, currentSession: Session, purpose: Int
    ): Boolean {
        var canConsolidate = false
        // Negative when the sessions overlap. Example: last ends at 100000 and current starts at
        // 130000, giving 30000 ms, which lies inside the window; a start at 170000 gives 70000 and
        // fails.
        val diffTime = currentSession.startTime - lastSession.endTime

        LogHelper.logNoOp(
            "canLastSessionConsolidateWithCurrentSession",
            "diffTime:$diffTime"
        )

        // Sessions at most one minute apart, from the same brush head and purpose, can be merged
        if (diffTime in -60000L..60000L &&
            !lastSession.isTongueClean && !lastSession.isBaseline &&
            lastSession.purpose == purpose && lastSession.bhSerialNumber != null &&
            lastSession.bhSerialNumber == currentSession.bhSerialNumber
        ) {
            canConsolidate = true
        }

        LogHelper.logNoOp(
            "canLastSessionConsolidateWithCurrentSession", "canConsolidate: $canConsolidate"
        )

        return canConsolidate
    }

    protected fun consolidateSession(lastSession: Session) {
        lastSession.setIsConsolidatedSession(1)
        lastSession.setSessionInValidity(4)
        // Writes the flagged session back under its own id, with onUpdateResult as the callback.
        AppServices.getTaskHandler(context).sessionContainerHelper.updateSessionByID(
            context,
            lastSession,
            lastSession.id,
            { arg1, arg2 -> onUpdateResult(arg1, arg2) }, context.contentResolver
        )
    }

    companion object {
        private fun onUpdateResult(arg1: Int, arg2: Any?) {
            // The update result is ignored.
        }
    }

}
