/*
 * Calls PayersNotificationReceiver directly with a bundle stored under NOTIFICATION_DATA_KEY. It
 * then inspects the notifications Robolectric's shadow NotificationManager has recorded. The
 * weekly reminder type posts exactly one notification, whose tap intent opens HomeActivity and
 * carries the type. Unknown or missing types post nothing.
 */
package com.philips.cdp.ohc.pririren.payers.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeActivity
import app.notification.PayersNotifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Which notification a payer alarm shows, by its type, and where its tap leads. */
@RunWith(AppHostRunner::class)
class PayersNotificationRoutingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read lists every notification posted so far in the current test.
     */
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun fire(type: String?) {
        // With a null type the bundle stays empty, which models an alarm that carries no
        // notification_type.
        val extras = Bundle().apply { type?.let { putString("notification_type", it) } }
        PayersNotificationReceiver().onReceive(app, Intent("android.intent.action.PAYER_NOTIFY")
            .putExtra(PayersNotificationReceiver.NOTIFICATION_DATA_KEY, extras))
        // Drains the main looper so that work the receiver posted there runs before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theWeeklyReminderShowsItsTextAndOpensHomeWithItsType() {
        fire("OS_NOTIFICATION_WEEKLY_REMINDER")
        // single() fails if nothing, or more than one notification, was posted.
        val notification = shown.single()
        assertEquals(app.getString(R.string.PAYER_WEEKLY_NOTIFICATION_TITLE), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(app.getString(R.string.PAYER_WEEKLY_NOTIFICATION_MSG), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent wrapped in the notification's content PendingIntent.
        val target = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, target.component!!.className)
        assertEquals("OS_NOTIFICATION_WEEKLY_REMINDER", target.getStringExtra("notificationType"))

        // Opened from the notification: the type is taken off the intent, so it is handled once.
        PayersNotifier.handleNotificationOpened(target, "OS_NOTIFICATION_WEEKLY_REMINDER")
        assertFalse(target.hasExtra("notificationType"))
    }

    @Test
    fun unknownOrMissingTypesShowNothing() {
        fire("OS_NOTIFICATION_SOMETHING_ELSE")
        fire(null)
        // Both fires happen before the check, so neither an unknown type nor a missing one posted
        // anything.
        assertTrue(shown.isEmpty())
    }
}
