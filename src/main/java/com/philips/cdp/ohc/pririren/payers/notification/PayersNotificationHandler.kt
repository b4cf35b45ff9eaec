/*
 * Turns a notification type, from a broadcast Bundle or a Firebase message, into a shown Android
 * notification. createNotification reads the type and NotificationFactory maps it to
 * PayersNotificationData. showNotification then launches a main-scope coroutine. When a content id
 * is set, that coroutine overwrites title and message with the first matching fetched in-app
 * model. It then builds and posts the notification and sends the analytics tag.
 * handleFastStageMessage skips the factory and uses the message's alert text directly.
 */
package com.philips.cdp.ohc.pririren.payers.notification

import app.analytics3.AnalyticsEvents
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.philips.cdp.ohc.pririren.contentful.modelcontainers.NotificationModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.InAppNotificationModel
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.notification.NotificationFactory

class PayersNotificationHandler {

    companion object {
    private const val FAST_STAGE_NOTIFICATION = "FAST_STAGE_NOTIFICATION"
    const val TAG = "PayersNotificationHandler"
    const val NOTIFICATION_TYPE_KEY = "notification_type"
    }

    /**
     * Fetches models for the locale stored in preferences, scans every one and returns the first
     * whose uid equals notType, or null when none match.
     */
    private suspend fun getInAppNotificationContent(
        context: Context,
        notType: String?,
    ): InAppNotificationModel? {
        val localeString =
            SharedPreferencesHelper.getInstance(context).contentfulPreference.localeForVaultDb
        val notificationModelContainer = NotificationModelContainer()
        val allNotifications = notificationModelContainer.fetchInAppNotifications(localeString)
        val notificationForType = ArrayList<InAppNotificationModel>()
        for (notification in allNotifications) {
            if (notification.uid == notType) {
                notificationForType.add(notification)
            }
        }
        if (notificationForType.isNotEmpty()) {
            return notificationForType[0]
        }

        return null
    }

    /**
     * Mutates the passed object in place and returns that same instance, so the original carries
     * the content title and message.
     */
    private suspend fun getNotificationParams(
        payersNotificationData: PayersNotificationData, 
        context: Context
    ): PayersNotificationData {
        mapContentFulData(context, payersNotificationData)
        return payersNotificationData
    }

    private fun parseNotificationData(notificationType: String): PayersNotificationData? {
        return NotificationFactory.getNotificationForType(notificationType)
    }

    /**
     * Types the factory does not map give null, and then nothing is shown.
     */
    private fun handleNotification(notificationType: String, context: Context) {
        PririrenLog.v(TAG, "handleNotification: $notificationType")
        val notificationData = parseNotificationData(notificationType)
            notificationData?.let {
                showNotification(context, notificationType, it)
            }
    }

    private suspend fun mapContentFulData(
        context: Context,
        notificationData: PayersNotificationData
    ) {
        // A null or empty id keeps the title and message already set, as for
        // WeeklyReminderNotification and FastStageNotification.
        if (notificationData.contentFulId.isNullOrEmpty()) {
            return
        }
        val inappNotification = getInAppNotificationContent(context, notificationData.contentFulId)
        // With no matching content, title and message stay as they were, possibly null.
        inappNotification?.let {
            notificationData.title = it.title
            notificationData.message = it.message
        }
    }

    private fun showNotification(
        context: Context, 
        notificationType: String,
        payersNotification: PayersNotificationData
    ) {
            // A new MainScope is created per call and not cancelled here; the suspending content
            // lookup runs inside it before the notification is built.
            MainScope().launch {
                val notificationData = getNotificationParams(payersNotification, context)
                val notification = PayersNotificationCreator(context)
                    .createNotification(notificationData.title, notificationData.message, notificationType)
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE)
                            as NotificationManager
                // The fixed id 1 means each new notification replaces any earlier one still shown.
                notificationManager.notify(1, notification)
                // Analytics fire only after notify, and only for data that carries a tag.
                notificationData.analyticsTag?.let {
                    AnalyticsEvents.sendPushNotificationAction(it)
                }
            }
    }

    fun handleFastStageMessage(message: RemoteMessage) {
        // Messages without an alert key are ignored.
        val alternateNotificationText = message.data["alert"]
        if (alternateNotificationText != null) {
            // Positional arguments: the alert text becomes the message, the title is empty and the
            // analytics tag is fixed.
            val fastStageNotification = PayersNotificationData.FastStageNotification(
                alternateNotificationText,
                "",
                "FastStageBSuccessAchieved"
                )
            // Uses the app-wide context, since none is passed in.
            val context = UtilityAppContext.getContext()
            showNotification(
                context,
                FAST_STAGE_NOTIFICATION,
                fastStageNotification
            )
        }
    }

    /**
     * A Bundle without the notification_type key does nothing beyond the log line.
     */
    fun createNotification(extras: Bundle, context: Context) {
        PririrenLog.d(TAG, "create notification $extras")
        val notificationType =
            extras.getString(NOTIFICATION_TYPE_KEY)

        if (notificationType != null) {
            handleNotification(notificationType, context)
        } 
    }
}
