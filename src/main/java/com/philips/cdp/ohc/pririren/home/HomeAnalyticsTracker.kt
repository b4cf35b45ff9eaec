/*
 * Builds analytics payloads for the home screen and sends each one to AnalyticsTracker under the
 * "sendData" action. Viewed content is reported as one pipe-joined ID string, while clicks,
 * dismissals and expansions pair a specialEvents label with a content ID.
 */
package com.philips.cdp.ohc.pririren.home

import app.notifications.Message
import com.philips.cdp.ohc.pririren.contentful.models.InAppNotificationModel
import com.philips.cdp.ohc.pririren.contentful.models.TutorialModel
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

object HomeAnalyticsTracker {

    private fun trackDynamicStream(contentId: String?) {
        if (contentId == null) return
        val map = HashMap<String, String>().apply {
            put("pageName", "Dynamic Stream")
            put("contentID", contentId)
        }
        AnalyticsTracker.trackAction("sendData", map)
    }

    fun trackViewedContent(
        bucketUIDs: List<String>,
        tutorials: List<TutorialModel>?,
        inAppNotifications: List<Message<*>>?
    ) {
        // The order is bucket UIDs, then tutorial UIDs, then notification UIDs, with null UIDs
        // skipped; for example, buckets [a, b] plus tutorial c give "a|b|c".
        val viewedContentList = arrayListOf<String>().apply {
            addAll(bucketUIDs)
            tutorials?.forEach { it.uid?.let { add(it) } }
            // Each message's data must be an InAppNotificationModel, otherwise the cast throws
            // ClassCastException.
            inAppNotifications?.forEach {
                (it.data as InAppNotificationModel).uid?.let { add(it) }
            }
        }
        // An empty result sends nothing, so a blank contentID is never tracked.
        if (viewedContentList.isNotEmpty()) {
            trackDynamicStream(viewedContentList.joinToString("|"))
        }
    }

    private fun trackSpecialEvent(specialEvent: String, contentId: String) {
        val map = HashMap<String, String>().apply {
            put("specialEvents", specialEvent)
            put("contentID", contentId)
        }
        AnalyticsTracker.trackAction("sendData", map)
    }

    fun sendData(key: String, value: String) {
        AnalyticsTracker.trackAction("sendData", key, value)
    }

    fun trackContentClicked(mapValue: String) {
        trackSpecialEvent("contentClicked", mapValue)
    }

    fun trackContentDismissed(mapValue: String) {
        trackSpecialEvent("contentDismissed", mapValue)
    }

    /**
     * This sends the same payload shape as trackSpecialEvent, with the "contentExpanded" label.
     */
    fun trackContentExpanded(contentId: String) {
        val map = HashMap<String, String>().apply {
            put("contentID", contentId)
            put("specialEvents", "contentExpanded")
        }
        AnalyticsTracker.trackAction("sendData", map)
    }
}
