package popup

import com.philips.cdp.ohc.pririren.main.popup_notification.PopupNotificationType
import app.notifications.NotificationQueue

/**
 * Responsible for showing and dismissing the pop up notifications,
 * using the notification type's ordinal as the message id.
 */
class PopupNotificationPresenter: NotificationQueue(), PopupNotificationView {

    /**
     * Uses the same ordinal as show, so dismissing a type removes the task that show added for it.
     */
    override fun dismiss(notificationType: PopupNotificationType) = removeBlockingTask(notificationType.ordinal)

    override fun show(
        notificationType: PopupNotificationType,
        popupNotificationModel: PopupNotificationModel
    ) {
        // The ordinal is both queue key and message id, so reordering PopupNotificationType
        // entries changes the ids.
        add(notificationType.ordinal, PopupNotificationEvent(notificationType.ordinal, popupNotificationModel))
    }
}
