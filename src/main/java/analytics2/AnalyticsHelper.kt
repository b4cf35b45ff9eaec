/*
 * Sends page name, event id and event type unchanged to AnalyticsTracker.trackAction.
 */
package analytics2

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

object AnalyticsHelper {
    fun track(pageName: String, eventId: String, eventType: String){
        AnalyticsTracker.trackAction(pageName, eventId, eventType)
    }
}
