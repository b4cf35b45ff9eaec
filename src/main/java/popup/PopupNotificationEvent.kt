package popup

import app.notifications.Message

/**
 * Represents an incoming pop up notification event with the given [data] and [messageId].
 *
 */
class PopupNotificationEvent(
    messageId: Int,
    data: PopupNotificationModel
) : Message<PopupNotificationModel>(messageId, data)
