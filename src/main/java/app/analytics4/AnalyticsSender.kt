/*
 * Records a special event as a sendData tracker action with the value.
 */
package app.analytics4

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

object AnalyticsSender {
    fun sendSpecialEvent(value: String){
        AnalyticsTracker.trackAction("sendData", "specialEvents", value)
    }
}
