/*
 * Declares what InAppNotificationManager offers: replacing the notification list, queuing,
 * removing, finding and checking entries by priority, and observing the blocking-task messages.
 */
package inappnotifications

import app.notifications.Message
import com.philips.cdp.ohc.pririren.contentful.models.InAppNotificationModel
import com.philips.cdp.ohc.pririren.inappnotification.NotificationPriority

interface NotificationController {
    fun setNotifications(
        newNotifications: List<InAppNotificationModel>?
    )

    fun requestNotification(priority: NotificationPriority)
    fun removeNotification(priority: NotificationPriority)
    fun getNotification(priority: NotificationPriority): InAppNotificationModel?
    fun isShowing(priority: NotificationPriority): Boolean
    fun observeBlockingTasks(block: (List<Message<*>>) -> Unit)
}
