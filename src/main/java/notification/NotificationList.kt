/*
 * Wraps the messages that NotificationHomeItem hands to its adapter.
 */
package notification

import app.notifications.Message

class NotificationList(
    val notificationList: List<Message<*>>,
)
