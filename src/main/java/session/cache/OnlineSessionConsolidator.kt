/*
 * Decides whether a session recorded while connected repeats, extends or stands apart from the
 * last stored session of the same mode. It also loads stored score packets so they can be combined
 * with new ones. Each public method starts an asynchronous query, and the matching private
 * callback reports the outcome to the SessionConsolidationListener.
 */
package session.cache

import android.content.Context
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import java.util.ArrayList

class OnlineSessionConsolidator(argContext: Context,
                                private val listener: SessionConsolidationListener) :
        SessionConsolidator(argContext) {

    /**
     * Checks run in a fixed order. A matching sessionId means the session is already stored, so
     * only its row id is reported. Failing that, a consolidatable session is reported for merging.
     * Every other case, including no stored session, ends in onNoSessionFound, so exactly one
     * listener method runs per result.
     */
    private fun onLastSessionLoaded(currentSession: Session, operationType: Int, data: Any?) {
        if (data != null) {
            val lastSession = data as Session
            if (lastSession.sessionId == currentSession.sessionId) {
                listener.onSessionIdMatched(lastSession.id)
                return
            }
            if (canConsolidate(lastSession, currentSession, 0)) {
                listener.onSessionMerged(lastSession)
                consolidateSession(lastSession)
                return
            }
        }
        listener.onNoSessionFound()
    }

    fun consolidate(currentSession: Session) {
        val profileId = profileManager.profile.id
        AppServices.getTaskHandler(context).sessionContainerHelper.getLastSessionOnMode(profileId, false, currentSession.brushingMode,
                { operationType, data -> onLastSessionLoaded(currentSession, operationType, data) }, context.contentResolver)
    }

    /**
     * Stored packets come first in the merged list and the new packets follow. When the query
     * returns null the listener is not called. packets must be non-null whenever stored data
     * exists.
     */
    private fun onPelveRixPacketsLoaded(packets: List<PelveRixScores>?, operationType: Int, data: Any?) {
        if (data != null) {
            val mergedResults = ArrayList<PelveRixScores>()
            mergedResults.addAll(data as ArrayList<PelveRixScores>)
            mergedResults.addAll(packets!!)
            listener.onPelveRixPacketsMerged(mergedResults)
        }
    }

    /**
     * Loads the packets stored under previousSessionId. The merged list arrives through
     * onPelveRixPacketsMerged.
     */
    fun loadPelveRixPackets(packets: List<PelveRixScores>?, previousSessionId: Int) {
        AppServices.getTaskHandler(context).pelveRixScoreContainerHelper.getPelveRixPacketsBySessionId(previousSessionId,
                { operationType, data -> onPelveRixPacketsLoaded(packets, operationType, data) }, context.contentResolver)
    }
}
