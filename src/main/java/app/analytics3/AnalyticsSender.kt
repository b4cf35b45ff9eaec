/*
 * A thin pass-through that hands a category, action and label, each of which may be null,
 * unchanged to AnalyticsTracker.trackAction.
 */
package app.analytics3

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

object AnalyticsSender {

    // Send general analytics events
    fun sendAction(category: String?, action: String?, label: String?) {
        AnalyticsTracker.trackAction(category, action, label)
    }
}
