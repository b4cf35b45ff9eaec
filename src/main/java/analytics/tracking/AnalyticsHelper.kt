/*
 * Forwards action and page events to AnalyticsTracker, sending every action under the fixed
 * "sendData" name.
 */
package analytics.tracking

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

object AnalyticsHelper {

    fun trackAction(actionKey: String, actionValue: String) {
        AnalyticsTracker.trackAction("sendData", actionKey, actionValue)
    }

    fun trackPage(pageName: String) {
        AnalyticsTracker.trackPage(pageName)
    }
}
