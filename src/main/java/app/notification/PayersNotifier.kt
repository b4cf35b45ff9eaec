/*
 * Schedules and cancels the payer consent and weekly reminder notifications by type string,
 * creating a new scheduler for each call. It also reads the insurer name used by the consent
 * notification and sends an analytics event when a notification is opened. These type strings must
 * match those handled by NotificationFactory.
 */
package app.notification

import android.content.Intent
import app.analytics3.AnalyticsEvents
import com.philips.cdp.ohc.pririren.payers.PayersConsentStore
import com.philips.cdp.ohc.pririren.payers.notification.PayersNotificationScheduler

object PayersNotifier {
    fun showPayersConsentNotification() {
        PayersNotificationScheduler().registerNotification("OS_NOTIFICATION_PAYERS_CONSENT")
    }

    fun getInsuranceCompanyName(): String? {
        // Uses the first unregistered consent; an empty list yields null
        return PayersConsentStore().unregisteredConsents?.firstOrNull()?.payersContentFulModel?.consentPushNotification
    }

    fun cancelPayersConsentNotification() {
        PayersNotificationScheduler().cancelRepeatingNotification("OS_NOTIFICATION_PAYERS_CONSENT")
    }

    fun registerWeeklyReminder() {
        PayersNotificationScheduler().registerNotification("OS_NOTIFICATION_WEEKLY_REMINDER")
    }

    // Granting the payer's phase-2 consent turns the weekly reminder on; withdrawing it turns it off.
    fun activate() = registerWeeklyReminder()

    fun deactivate() = cancelWeeklyReminderNotification()

    fun cancelWeeklyReminderNotification() {
        PayersNotificationScheduler().cancelRepeatingNotification("OS_NOTIFICATION_WEEKLY_REMINDER")
    }

    fun handleNotificationOpened(intent: Intent, notificationType: String) {
        // After this, later reads of the same intent no longer see a notification type.
        intent.removeExtra("notificationType")
        // Unknown types produce null and send nothing. For example, the weekly reminder type sends
        // "FastTypeWeeklyReminder:opened".
        NotificationFactory.getNotificationForType(notificationType)?.let {
            AnalyticsEvents.sendPushNotificationAction(it.analyticsTag + ":opened")
        }
    }
}
