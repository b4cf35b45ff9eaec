/*
 * Maps a notification type string to the data for that notification, with one builder per kind; an
 * unknown type yields null. PayersNotifier uses the result to read the analytics tag when a
 * notification is opened.
 */
package app.notification

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.payers.notification.PayersNotificationData
import com.philips.cdp.ohc.utility.UtilityAppContext

internal object NotificationFactory {

    private fun createPayersConsentNotification() =
        PayersNotifier.getInsuranceCompanyName().run {
            PayersNotificationData.PendingConsentReminderNotification(
                contentFulId = this
            ).also { it.title = this }
        }

    /**
     * Title and message stay empty; only the analytics tag carries information here.
     */
    private fun createFastStageNotification(): PayersNotificationData =
        PayersNotificationData.FastStageNotification(
            title = "",
            message = "",
            analyticsTag = "FastStageBSuccessAchieved"
        )

    /**
     * Title and message are read from string resources through the app context each time this
     * runs, so they follow the current configuration.
     */
    private fun createWeeklyReminderNotification() =
        PayersNotificationData.WeeklyReminderNotification(
            analyticsTag = "FastTypeWeeklyReminder",
            title = UtilityAppContext.getAppContext().resources.getString(
                R.string.PAYER_WEEKLY_NOTIFICATION_TITLE
            ),
            message = UtilityAppContext.getAppContext().resources.getString(
                R.string.PAYER_WEEKLY_NOTIFICATION_MSG
            )
        )

    fun getNotificationForType(type: String): PayersNotificationData? {
        return when(type) {
            "OS_NOTIFICATION_PAYERS_CONSENT" -> createPayersConsentNotification()
            "FAST_STAGE_NOTIFICATION" -> createFastStageNotification()
            "OS_NOTIFICATION_WEEKLY_REMINDER"-> createWeeklyReminderNotification()
            else -> null
        }
    }
}
