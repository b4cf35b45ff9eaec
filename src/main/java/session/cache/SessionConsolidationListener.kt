/*
 * A lookup answers with onNoSessionFound, onSessionIdMatched or onSessionMerged;
 * onPelveRixPacketsMerged delivers combined score packets.
 */
package session.cache

import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import com.philips.cdp.ohc.utility.datamodel.model.session.Session

interface SessionConsolidationListener {
    fun onNoSessionFound()
    fun onSessionIdMatched(sessionId: Long)
    fun onPelveRixPacketsMerged(packets: List<PelveRixScores>)
    fun onSessionMerged(session: Session)

}
