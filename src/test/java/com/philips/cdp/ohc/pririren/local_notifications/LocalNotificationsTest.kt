/*
 * Runs the notification code inside the app's own host, with Koin started before every test, and
 * checks it only through Android's shadowed services. A scheduled reminder is found in the shadow
 * AlarmManager by its PendingIntent request code, which these tests expect to equal the reminder
 * type's ordinal. Firing it means handing that PendingIntent's saved intent straight to
 * NotificationReceiver.onReceive. What was shown is then read back from the shadow
 * NotificationManager under the same ordinal as notification id, with its title and text taken
 * from the notification's extras.
 */
package com.philips.cdp.ohc.pririren.local_notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.UtilityAppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.robolectric.Shadows.shadowOf

/**
 * Local reminders as the system delivers them: the manifest's receiver hears the boot, schedules the
 * sync and dental-professional reminders with AlarmManager, and shows the reminder when its alarm fires.
 */
@RunWith(AppHostRunner::class)
class LocalNotificationsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each use fetches the shadow of the service as it is at that moment rather than
     * one captured when the test object was built.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() = MenuScreenHost.startKoin()

    /** The receiver the manifest names for the intent, as the system picks it. */
    private fun deliver(intent: Intent) {
        // Resolves the intent against the receivers the manifest declares, as the system would
        // when delivering it.
        val receivers = context.packageManager.queryBroadcastReceivers(intent, 0)
        // Keeps the one receiver whose class lies in this test's package, so library receivers for
        // the same action are ignored; single() fails the test if none or more than one match. The
        // class is then created through its no-argument constructor and called directly.
        val name = receivers.map { it.activityInfo.name }.single { it.startsWith(javaClass.`package`!!.name) }
        (Class.forName(name).getDeclaredConstructor().newInstance() as android.content.BroadcastReceiver)
            .onReceive(context, intent)
    }

    @Test
    fun aRebootSchedulesTheSyncReminderWhichShowsAndOpensHome() {
        // setPackage keeps the boot intent within the app, so only the app's own receivers are
        // resolved.
        deliver(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.packageName))
        assertTrue(Notify.isRepeatingNotificationExist(context, NotifyChannel.Type.OS_NOTIFICATION_7DAYS_SYNC))
        assertTrue(Notify.isRepeatingNotificationExist(context, NotifyChannel.Type.OS_NOTIFICATION_DP_REMINDER))

        val sync = alarms.scheduledAlarms.single {
            shadowOf(it.operation).requestCode == NotifyChannel.Type.OS_NOTIFICATION_7DAYS_SYNC.ordinal
        }
        // 7 × 24 × 3600 × 1000 = 604,800,000 ms, one week; the L on the last factor makes the
        // product a Long to match the alarm interval.
        assertEquals(7 * 24 * 3600 * 1000L, sync.interval)
        // The alarm fires: the system sends its broadcast to the receiver.
        NotificationReceiver().onReceive(context, shadowOf(sync.operation).savedIntent)

        val shown = notifications.getNotification(NotifyChannel.Type.OS_NOTIFICATION_7DAYS_SYNC.ordinal)
        assertEquals("You have not synced your brushing for 7 days. Turn on your handle near your phone to sync your sessions.",
            shown.extras.getString("android.title"))
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, tap.component!!.className)
    }

    @Test
    fun aBrushHeadReminderWithItsOwnMessageShowsThatMessageAsItsText() {
        // As the brush-head screen tells the user the head is worn out.
        val message = "Time to replace your brush head! Your current brush head is no longer effective"
        Notify.showNotification(context, NotifyChannel.Type.OS_NOTIFICATION_BRUSH_HEAD_USE, R.string.GOAL_REPLACE_BH, message)

        val shown = notifications.getNotification(NotifyChannel.Type.OS_NOTIFICATION_BRUSH_HEAD_USE.ordinal)
        assertEquals(context.getString(R.string.GOAL_REPLACE_BH), shown.extras.getString("android.title"))
        // The text extra is stored as a CharSequence, so it is read as one and compared as a
        // String.
        assertEquals(message, shown.extras.getCharSequence("android.text")?.toString())
    }

    @Test
    fun theBrushHeadReorderReminderShowsItsTitleAsTitleAndItsTextAsText() {
        // As the reorder (DART) check tells a user who is running low on brush heads.
        val title = context.getString(R.string.DART_BRUSH_HEAD_TIME_NOTIFICATION)
        val text = context.getString(R.string.DART_BRUSH_HEAD_TIME_NOTIFICATION_DESC)
        Notify.showDartOSNotification(context, NotifyChannel.Type.OS_NOTIFICATION_LOW_INVENTORY, title, text, "https://shop.example/brush-heads")

        val shown = notifications.getNotification(NotifyChannel.Type.OS_NOTIFICATION_LOW_INVENTORY.ordinal)
        assertEquals(title, shown.extras.getString("android.title"))
        assertEquals(text, shown.extras.getCharSequence("android.text")?.toString())
    }

    @Test
    fun aReminderPastItsEndDateIsCancelledAndNotShown() {
        val type = NotifyChannel.Type.BLACK_FRIDAY_SALE_PROMOTION_END
        // First trigger set 13 hours in the past with a daily interval; the receiver, handed this
        // alarm's intent, is expected to drop the reminder rather than post anything.
        Notify.setRepeatingNotification(context, type, System.currentTimeMillis() - 13 * 3600 * 1000L, AlarmManager.INTERVAL_DAY)
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).requestCode == type.ordinal }
        NotificationReceiver().onReceive(context, shadowOf(alarm.operation).savedIntent)

        assertEquals(0, notifications.allNotifications.size)
        assertFalse(Notify.isRepeatingNotificationExist(context, type))
    }

    @Test
    fun anUnknownTypeStopsTheRepeatingReminders() {
        Notify.setRepeatingNotification(context, NotifyChannel.Type.OS_NOTIFICATION_BRUSH_HEAD_USE, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY)
        // A type name that matches no reminder type; the assertion below expects the receiver, on
        // meeting it, to cancel the brush-head repeat set just before.
        val extras = Bundle().apply { putString("_MESSAGE_", "x"); putString(Notify.NOTIFICATION_TYPE, "NO_SUCH_TYPE") }
        NotificationReceiver().onReceive(context, Intent().putExtra("com.philips.cdp.ohc.pririren.notification", extras))
        assertFalse(Notify.isRepeatingNotificationExist(context, NotifyChannel.Type.OS_NOTIFICATION_BRUSH_HEAD_USE))
    }
}
