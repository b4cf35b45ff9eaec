package app.analytics3

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import consent.PendingConsent

object AnalyticsEvents {

    // Send special events to analytics.
    fun sendSpecialEvent(event: String) {
        AnalyticsTracker.trackAction("sendData", "specialEvents", event)
    }

    // Send push notification actions to analytics.
    fun sendPushNotificationAction(action: String) {
        val analyticsData = HashMap<String, String>()
        analyticsData["PushNotification"] = action
        AnalyticsTracker.trackAction("sendData", analyticsData)
    }

    // Send in-app content IDs to analytics.
    fun sendInAppContentIds(inAppContentIds: List<PendingConsent>?) {
        // A null list sends nothing. Each entry becomes its own event rather than one combined
        // event.
        if (inAppContentIds != null) {
            for (inAppContentId in inAppContentIds) {
                val analyticsData = HashMap<String, String>()
                // A missing notification or uid is sent as the text "null", because toString on
                // null returns that text.
                analyticsData["contentID"] = inAppContentId.pendingConsentNotification?.uid.toString()
                AnalyticsTracker.trackAction("sendData", analyticsData)
            }
        }
    }

    // Send single content action (with content ID) to analytics.
    fun sendContentAction(contentId: String, action: String) {
        val analyticsData = HashMap<String, String>().apply {
            this["contentID"] = contentId
            this["specialEvents"] = action
        }
        AnalyticsTracker.trackAction("sendData", analyticsData)
    }

    // Send a list of content IDs to analytics.
    fun sendContentIds(contentIdList: List<String>) {
        // An empty list sends no event. For example, ["a", "b", "c"] is sent once as contentID
        // "a|b|c".
        if (contentIdList.isNotEmpty()) {
            // Join the list of content IDs into a single string
            val contentIds = contentIdList.joinToString(separator = "|")

            val analyticsData = HashMap<String, String>().apply {
                this["contentID"] = contentIds
            }
            AnalyticsTracker.trackAction("sendData", analyticsData)
        }
    }
}
