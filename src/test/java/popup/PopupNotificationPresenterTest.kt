/*
 * Drives a popup presenter through its view interface: showing a registered popup type sends one
 * event to the blocking-task observer, and dismissing that type empties the observed list.
 */
package popup

import app.notifications.Message
import com.philips.cdp.ohc.pririren.main.popup_notification.PopupNotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PopupNotificationPresenterTest {

    @Test
    fun aShownPopupReachesTheObserverUnderItsTypeAndLeavesOnDismiss() {
        val presenter: PopupNotificationView = PopupNotificationPresenter()
        var shown: List<Message<*>> = emptyList()
        // The observer replaces the captured list on each call, so the assertions see the last
        // list handed over.
        presenter.observeBlockingTasks { shown = it }

        presenter.show(
            PopupNotificationType.IMU_LOCKUP,
            PopupNotificationRegistry.popupModels.getValue(PopupNotificationType.IMU_LOCKUP)
        )

        val event = shown.single() as PopupNotificationEvent
        // The home screen maps the message id back to its type and opens the button's link.
        assertEquals(PopupNotificationType.IMU_LOCKUP, PopupNotificationType.values()[event.messageId])
        assertEquals("aurora://resetHandleTroubleShoot", event.data.leftButtonDeepLink)

        presenter.dismiss(PopupNotificationType.IMU_LOCKUP)
        assertTrue(shown.isEmpty())
    }
}
