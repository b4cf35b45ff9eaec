/*
 * Forwards data events, in-app notifications and page views to AnalyticsTracker, and each data
 * event uses the fixed "sendData" action.
 */
package app.analytics2

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

object AppAnalytics {
    fun sendData(event: String, value: String) {
        AnalyticsTracker.trackAction(
            "sendData", event, value
        )
    }

    fun trackPage(pageName: String?) {
        // A null page name sends nothing.
        pageName?.let { AnalyticsTracker.trackPage(pageName) }
    }

    fun sendInAppNotification(value: String) {
        AnalyticsTracker.trackAction(
            "sendData", "inAppNotification", value
        )
    }
}
