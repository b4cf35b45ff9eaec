package app.analytics.events

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

object TrackingEvents {

    /**
     * Tracks a generic action event.
     */
    fun trackAction(category: String?, action: String?, label: String?) {

       AnalyticsTracker.trackAction(category, action, label)
    }

    /**
     * Tracks an action event with additional data payload.
     */
    fun trackActionWithData(actionName: String, map: Map<String, String>?) {
        AnalyticsTracker.trackAction(actionName, map)
    }

    /**
     * Tracks a page view event.
     */
    fun trackPage(pageName: String?) {
        // Unlike AppAnalytics.trackPage, a null page name is passed on to the tracker, not
        // dropped.
        AnalyticsTracker.trackPage(pageName)
    }

    /**
     * Tracks a successful connection event.
     */
    fun trackConnectionSuccess(productName: String) {
        // A new map is built on every call, holding only the marketingProductName entry.
        val data = HashMap<String, String>()
        data["marketingProductName"] = productName
        AnalyticsTracker.trackAction("successConnection", data)
    }

    /**
     * Tracks a special event.
     */
    fun trackSpecialEvent(value: String?) {
        AnalyticsTracker.trackAction(
            "sendData",
            "specialEvents",
            value
        )
    }

    /**
     * Builds the consent data map based on the consent state.
     */
    fun buildConsentMap(checked: Boolean): Map<String, String> {
        val consentData = HashMap<String, String>()
        // Only two values are ever produced, under the same "specialEvents" key that
        // trackSpecialEvent uses as its event.
        consentData["specialEvents"] = if (checked) {
            "ConsentAccepted"
        } else {
            "ConsentRejected"
        }
        return consentData
    }
}
