/*
 * Runs brushing as a foreground service with an ongoing notification that opens HomeActivity when
 * tapped. start launches it through startForegroundService, and onStartCommand then calls
 * startForeground, which Android requires soon after such a launch. Same-process clients bind to
 * get the instance through LocalBinder and end the service with stopService, which removes the
 * notification before stopping.
 */
package com.philips.cdp.ohc.pririren.brushing.live

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeActivity

class BrushingForegroundService : Service() {

    private val binder = LocalBinder()

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BrushingForegroundService::class.java)
            ContextCompat.startForegroundService(context, intent)
        }
    }

    inner class LocalBinder : Binder() {
        fun getService(): BrushingForegroundService = this@BrushingForegroundService
    }

    /**
     * Re-creating a channel with an existing id is allowed, so calling this on every build does
     * not add a second channel.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            "grp_zalvoria",
            "Zalvoria",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.enableVibration(false)
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(channel)
    }


    private fun buildNotification(): NotificationCompat.Builder {
        createNotificationChannel()
        val intent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, HomeActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(this, "grp_zalvoria")
            .setOngoing(true)
            .setAutoCancel(true)
            .setContentIntent(intent)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setSmallIcon(R.drawable.notification_icon)
            .setColor(getColor(R.color.alert_background_color))
            .setContentTitle(getString(R.string.BRUSHING_IN_PROGRESS))
        return builder
    }

    fun stopService() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val builder = buildNotification()
        // Each start command reposts the notification under the same id 1.
        // START_STICKY_COMPATIBILITY asks the system to recreate the service after it is killed,
        // without guaranteeing that onStartCommand runs again.
        startForeground(1, builder.build())
        return START_STICKY_COMPATIBILITY
    }
}
