/*
 * Extends Session with three mutable, nullable payloads: raw sensor packets, a list of scores and
 * an offline summary, each null until a caller assigns it.
 */
package pelverix.session

import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPacketsContent
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary

class PelveRixSessionData : Session() {
    var rawSensorPackets: RawSensorPacketsContent? = null
    var pelveRixScores: List<PelveRixScores>? = null
    var offlineSessionSummary: OfflineSessionSummary? = null
}
