package popup

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.popup_notification.PopupNotificationType
import java.util.HashMap

/**
 * Object for pop up notification registry
 * <br></br>
 * Holds the pop up notifications which are known in advance, keyed by their PopupNotificationType.
 *
 *
 * For adding more popup notifications, simply define new entries in buildModels private method
 * Important thing is the notification id should be given a PopupNotificationType
 *
 *
 * Descriptions of the properties are :
 *
 *  * title -The pop up notification title to show
 *  * description - The pop up notification description to show
 *  * analyticsTextOnShow - Optional analytics to track when the pop up becomes visible to view
 *  * leftButtonTextId, leftButtonDeepLink and leftButtonAnalyticsText define the behavior of left button
 *  * rightButtonTextId, rightButtonDeepLink and rightButtonAnalyticsText define the behavior of right button
 *  * leftButtonTextId and rightButtonTextId default to 0, so they have to be provided manually, if required
 * ----------------------------------------------------------------------------------
 * |  title                                                        |                |
 * |  description                                                  |       X        |
 * ----------------------------------------------------------------------------------
 * |                                               leftBtn        rightBtn      |
 * |                                                                              |
 * ----------------------------------------------------------------------------------
 *
 *  * closeButtonVisible property specifies whether to show the X close button or not
 *  * extraData property specifies any additional data to be passed along
 *
 */
object PopupNotificationRegistry {

    /**
     * Built once, on first access to the object, and shared by every caller.
     */
    val popupModels: HashMap<PopupNotificationType, PopupNotificationModel> = buildModels()

    private fun buildModels(): HashMap<PopupNotificationType, PopupNotificationModel> {
        // Each type maps to at most one model; assigning the same type twice keeps only the last.
        val models = HashMap<PopupNotificationType, PopupNotificationModel>()
        // Only a title and a left button are set: descriptionResId and rightButtonTextId stay 0,
        // and closeButtonVisible keeps its default of true.
        models[PopupNotificationType.IMU_LOCKUP] = PopupNotificationModel(
            titleResId = R.string.BRUS_IMU_DIALOG_TITLE,
            analyticsTextOnShow = "Handle IMU Lockup",
            leftButtonTextId = R.string.TXT_MORE_INFO,
            leftButtonDeepLink = "aurora://resetHandleTroubleShoot",
            leftButtonAnalyticsText = "Handle IMU Lockup:More Info"
        )

        return models
    }
}
