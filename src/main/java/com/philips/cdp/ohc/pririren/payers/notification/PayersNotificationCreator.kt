/*
 * Builds tap-to-open notifications for the "grp_zalvoria" channel without posting them; the caller
 * gets a Notification back and must post it. createNotification first makes sure the channel
 * exists, then builds the notification, and the content intent it attaches opens HomeActivity
 * carrying the notificationType extra.
 */
package com.philips.cdp.ohc.pririren.payers.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.utility.log.PririrenLog

/**
 * Holds only the Context; every call rebuilds the channel, intent and notification from scratch.
 */
class PayersNotificationCreator(private val context: Context) {

    /**
     * Registering a channel id that already exists only updates its name and description, so
     * running this before each notification keeps the channel present without resetting what the
     * user changed.
     */
    private fun createChannel() {
        val mChannel = NotificationChannel(
            "grp_zalvoria",
            "Zalvoria", NotificationManager.IMPORTANCE_DEFAULT
        )
        mChannel.enableVibration(true)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)

        PririrenLog.v(TAG, "Notification Channel Created")
    }

    /**
     * Request code 0 and an identical intent make every content intent resolve to one
     * PendingIntent, so FLAG_UPDATE_CURRENT lets the newest notificationType extra replace the
     * earlier one.
     */
    private val pendingFlags: Int
        get() {
            val flags =
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            return flags
        }

    private fun buildNotification(
        title: String?,
        message: String?,
        notificationType: String,
    ): Notification {
        PririrenLog.v(TAG, "title : $title, message : $message")

        // The channel id must match the one registered in createChannel; VISIBILITY_PRIVATE keeps
        // the text hidden on a secure lock screen, and BigTextStyle shows the full message when
        // expanded.
        return NotificationCompat.Builder(context, "grp_zalvoria")
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setColor(ContextCompat.getColor(context, R.color.alert_background_color))
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setSmallIcon(R.drawable.notification_icon)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setContentIntent(createContentIntent(notificationType))
            .build()
    }

    private fun createContentIntent(notificationType: String): PendingIntent {
        val intent = Intent(context, HomeActivity::class.java)
        // The assignment clears any earlier flags and addFlags then ORs in more; NEW_TASK is
        // needed to start from a non-activity Context, and CLEAR_TASK makes HomeActivity the new
        // task root.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra(
            "notificationType",
            notificationType
        )

        return PendingIntent.getActivity(context, 0, intent, pendingFlags)
    }

    fun createNotification(title: String?, message: String?, notificationType: String): Notification {
        createChannel()
        return buildNotification(title, message, notificationType)
    }

    companion object {
        private const val TAG = "PayersNotificationCreator"
    }
}
