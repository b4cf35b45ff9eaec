/*
 * Wraps a notification model as a queue Message, keyed by its order.
 */
package inappnotifications

import app.notifications.Message
import com.philips.cdp.ohc.pririren.contentful.models.InAppNotificationModel

class NotificationItem(messageId: Int, data: InAppNotificationModel) : Message<InAppNotificationModel>(messageId, data)
