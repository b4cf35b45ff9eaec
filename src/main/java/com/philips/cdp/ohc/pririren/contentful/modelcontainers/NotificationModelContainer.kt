/*
 * Fetches the entries for a locale through BaseModelContainer.fetch and returns a new list of
 * those that cast to InAppNotificationModel. Any other results are skipped, and an empty fetch
 * gives an empty list.
 */
package com.philips.cdp.ohc.pririren.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.InAppNotificationModel

class NotificationModelContainer : BaseModelContainer(InAppNotificationModel::class.java) {

    suspend fun fetchInAppNotifications(locale: String) = mutableListOf<InAppNotificationModel>().apply {
        fetch(locale).forEach { item ->
            (item as? InAppNotificationModel)?.let {
                add(it)
            }
        }
    }
}
