/*
 * Contract for showing and dismissing popup notifications by type, and for observing the current
 * list of blocking message tasks.
 */
package popup

import com.philips.cdp.ohc.pririren.main.popup_notification.PopupNotificationType
import app.notifications.Message

/**
 * Interface for popup notification view
 */
interface PopupNotificationView {
    fun observeBlockingTasks(listener: (List<Message<*>>) -> Unit)

    fun dismiss(notificationType: PopupNotificationType)

    fun show(
        notificationType: PopupNotificationType,
        popupNotificationModel: PopupNotificationModel
    )
}
