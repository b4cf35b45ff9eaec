/*
 * Builds a brush head analytics payload and forwards it, or single actions, to AnalyticsTracker;
 * nothing is sent when no brush head is given.
 */
package analytics

import com.philips.cdp.ohc.pririren.utils.ElviVikUtils
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik

// A class to track the brush head analytics
object ElviVikAnalytics {

    //this will track the brush head type and ID for analytics
    fun trackElviVik(elviVik: ElviVik?) {
        // A null elviVik skips the let block, so the map stays empty and no event is sent; a
        // missing serial number is reported as "0".
        val map = HashMap<String, String>()
        elviVik?.let {
            map["elviVikType"] = ElviVikUtils.getElviVikTypeForAnalytics(it)
            map["elviVikID"] = elviVik.serialNumber ?: "0"
            map["elviVikName"] = ElviVikUtils.getElviVikTypeForAnalytics(it)
            map["specialEvents"] = "shopForSmartBrushHeads"
            sendEvent("sendData", map)
        }
    }

    fun trackAction(specialEvent: String?, prodName: String?, event: String?) {
        AnalyticsTracker.trackAction(specialEvent, prodName, event)
    }

    fun sendEvent(actionName: String, map: Map<String, String>?) {
        AnalyticsTracker.trackAction(actionName, map)
    }
}
