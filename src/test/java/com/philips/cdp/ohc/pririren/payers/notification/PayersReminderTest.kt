package com.philips.cdp.ohc.pririren.payers.notification

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.notification.PayersNotifier
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * The payer's weekly reminder on the real app: granting the payer's phase-2 consent schedules it
 * with the alarm manager, the alarm reaches the manifest's receiver, which posts the reminder, and
 * withdrawing the consent cancels it.
 */
@RunWith(AppHostRunner::class)
class PayersReminderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Test
    fun weeklyReminderIsScheduledOnSundayMorningAndPostedWhenItFires() {
        PayersNotifier.activate()
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(7L * 24 * 60 * 60 * 1000, alarm.interval)
        val time = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(Calendar.SUNDAY, time.get(Calendar.DAY_OF_WEEK))
        assertEquals(10, time.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, time.get(Calendar.MINUTE))
        // Scheduling again keeps the one alarm.
        PayersNotifier.registerWeeklyReminder()
        assertEquals(1, alarms.scheduledAlarms.size)

        alarm.operation!!.send()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.PAYER_WEEKLY_NOTIFICATION_TITLE), shadowOf(posted).contentTitle)
        // The text says what the title reminds of.
        assertEquals(app.getString(R.string.PAYER_WEEKLY_NOTIFICATION_MSG), shadowOf(posted).contentText)
        assertNotEquals(shadowOf(posted).contentTitle, shadowOf(posted).contentText)

        PayersNotifier.deactivate()
        assertNull(alarms.peekNextScheduledAlarm())
    }
}
