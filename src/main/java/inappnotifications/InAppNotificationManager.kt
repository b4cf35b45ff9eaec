/*
 * Keeps one merged list of in-app notifications and queues chosen entries in the inherited
 * NotificationQueue under each entry's order value. setNotifications builds the list from the
 * local defaults plus remote entries, with remote entries winning on a matching uid, then replays
 * priorities that were requested before any list existed. The other methods turn a
 * NotificationPriority into an entry by matching contentFulUid to uid, then act on the queue
 * through that entry's order.
 */
package inappnotifications

import app.notifications.NotificationQueue
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.contentful.models.InAppNotificationModel
import com.philips.cdp.ohc.pririren.inappnotification.NotificationPriority
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport

class InAppNotificationManager(private val localContent: LocalNotificationContent, private val productConfig: CategoryProductInfo) : NotificationQueue(), NotificationController {

    /**
     * Null until the first setNotifications call; after that it is never empty, because every
     * local default uid survives the merge.
     */
    private var notifications2: List<InAppNotificationModel>? = null
    /**
     * Holds priorities requested before any notifications exist. A setNotifications call replays
     * them. They are cleared once notifications are present, on that replay or by requestNotification.
     */
    private val pendingPriorities = ArrayList<NotificationPriority>(5)

    /**
     * Does nothing if the list is null or no uid matches; otherwise the entry's order must be
     * non-null, or !! throws.
     */
    private fun scheduleNotification(priority: NotificationPriority) {
        notifications2?.find { it.uid == priority.contentFulUid }?.let {
            add(it.order!!, NotificationItem(it.order!!, it))
        }
    }

    /**
     * Merges Contentful-provided notifications with any locally-defined entries that Contentful
     * does not provide. Contentful entries always take precedence over local ones when the UIDs match.
     */
    private fun mergeNotifications(
        contentfulNotificationDictionary: List<InAppNotificationModel>,
        localNotificationDictionary: List<InAppNotificationModel>
    ): List<InAppNotificationModel> {
        // Example: remote [A] and local [A, B] give [remote A, copy of B]; duplicate remote uids
        // are all kept, and find later returns the first one.
        val notifications = contentfulNotificationDictionary.toMutableList()
        localNotificationDictionary.forEach { local ->
            val hasContentfulEntry = contentfulNotificationDictionary.any { it.uid == local.uid }
            if (!hasContentfulEntry) {
                notifications.add(local.copy())
            }
        }
        return notifications
    }

    private fun applyLocalIcons(
        notifications: List<InAppNotificationModel>,
        localNotificationDictionary: List<InAppNotificationModel>
    ) {
        localNotificationDictionary.forEach { localNotification ->
            notifications.firstOrNull { it.uid == localNotification.uid }?.let {
                it.localIcon = localNotification.localIcon
            }
        }
    }

    private fun syncNotifications(
        contentfulNotificationDictionary: List<InAppNotificationModel>,
        localNotificationDictionary: List<InAppNotificationModel>
    ): List<InAppNotificationModel> {
        // Icons are written onto the remote objects in place before merging, because remote
        // entries replace local ones and would otherwise lack the local icon.
        applyLocalIcons(contentfulNotificationDictionary, localNotificationDictionary)
        return mergeNotifications(contentfulNotificationDictionary, localNotificationDictionary)
    }

    private fun flushPendingNotifications() {
        pendingPriorities.forEach(::scheduleNotification)
        if (!notifications2.isNullOrEmpty()) pendingPriorities.clear()
    }

    override fun setNotifications(
        newNotifications: List<InAppNotificationModel>?
    ) {
        var contentfulNotificationList = newNotifications
        var mergedNotifications: List<InAppNotificationModel> = localContent.getAllNotifications()

        if (!newNotifications.isNullOrEmpty()) {
            // With no PH cloud support, the logged-out entry is dropped from the remote data, and
            // the local list omits it too, so it cannot appear.
            if (ProductConfigSupport.isPhCloudUnsupported(productConfig)) {
                contentfulNotificationList =
                    newNotifications.filter { it.uid != "Bucket6_CustomerLoggedOut" }
            }

            contentfulNotificationList?.let {
                mergedNotifications = syncNotifications(it, mergedNotifications)
            }
        }

        notifications2 = mergedNotifications
        flushPendingNotifications()
    }

    override fun requestNotification(priority: NotificationPriority) {
        if (notifications2.isNullOrEmpty()) {
            pendingPriorities += priority
        } else {
            scheduleNotification(priority)
            pendingPriorities.clear()
        }
    }

    override fun removeNotification(priority: NotificationPriority) {
        notifications2?.find { it.uid == priority.contentFulUid }?.let {
            removeBlockingTask(it.order!!)
        }
    }

    override fun getNotification(priority: NotificationPriority): InAppNotificationModel? =
        notifications2?.find { it.uid == priority.contentFulUid }

    /**
     * The queue is checked by order rather than uid, and several entries share an order, so uids
     * with the same order give the same answer.
     */
    override fun isShowing(priority: NotificationPriority): Boolean =
        notifications2?.find { it.uid == priority.contentFulUid }?.let { contains(it.order!!) } ?: false
}
