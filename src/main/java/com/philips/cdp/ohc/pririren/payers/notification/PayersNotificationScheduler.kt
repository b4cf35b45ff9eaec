/*
 * Schedules and cancels a repeating RTC_WAKEUP alarm that broadcasts to PayersNotificationReceiver
 * with the notification type in a bundle. registerNotification first drops a weekly alarm set
 * before the "Alarm_Version_1" marker existed. It then checks with FLAG_NO_CREATE whether the
 * alarm PendingIntent still exists, and schedules only if it does not. The schedule comes from
 * NotificationFactory config, and the marker is stored in PayersPreferenceStorage once the alarm
 * is set. Every PendingIntent here uses request code 3001 and one action, and extras do not count
 * when PendingIntents are matched, so all notification types share one alarm slot.
 */
package com.philips.cdp.ohc.pririren.payers.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.notification.NotificationFactory
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.util.Calendar
import java.util.Date

class PayersNotificationScheduler {

    /**
     * Runs only for the weekly reminder while the stored marker differs from "Alarm_Version_1".
     * registerNotification writes that marker, so later calls skip the cancel. Cancelling the
     * PendingIntent itself, not just the alarm, makes the next FLAG_NO_CREATE lookup return null,
     * which lets registration go ahead.
     */
    private fun cancelOldWeeklyAlarm(notificationType: String) {
        val context = UtilityAppContext.getContext()
        val isAlarmRegistered = PayersPreferenceStorage(context).isAlarmRegistered
        logDebug("isAlarmRegistered: $isAlarmRegistered")
        if (notificationType == "OS_NOTIFICATION_WEEKLY_REMINDER" && isAlarmRegistered != "Alarm_Version_1") {
            val alarmManager =
                UtilityAppContext.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent =
                createPendingIntent(notificationType, withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            pendingIntent?.let { alarmManager.cancel(it) }
            pendingIntent?.cancel()
            logDebug("old weekly notification deRegistered ")
        }
    }

    private fun getNotificationConfig(type: String): PayersNotificationData? =
        NotificationFactory.getNotificationForType(type)

    /**
     * The bundle goes under its own extra key, so the receiver has to unpack it before reading
     * notification_type.
     */
    private fun createPendingIntent(notificationType: String, flag: Int): PendingIntent? {
        val mIntent =
            Intent(UtilityAppContext.getContext(), PayersNotificationReceiver::class.java)
        mIntent.action = "android.intent.action.PAYER_NOTIFY"

        val broadCastBundle = Bundle()
        broadCastBundle.putString("notification_type", notificationType)
        logDebug("bundle data : $broadCastBundle")
        mIntent.putExtra(
            "com.philips.cdp.ohc.pririren.notification",
            broadCastBundle
        )

        return PendingIntent.getBroadcast(
            UtilityAppContext.getContext(),
            3001, mIntent, flag
        )
    }

    private fun withMutableFlag(intentFlag: Int): Int {
        val flags: Int = intentFlag or PendingIntent.FLAG_MUTABLE
        return flags
    }

    /**
     * With FLAG_NO_CREATE the lookup returns null instead of creating one, so a non-null result
     * means a matching PendingIntent is still alive.
     */
    private fun isAlarmRegistered(notificationType: String): Boolean =
        createPendingIntent(notificationType, withMutableFlag(PendingIntent.FLAG_NO_CREATE)) != null

    private fun logDebug(msg: String) {
        PririrenLog.v(TAG, msg)
    }

    /**
     * scheduleTime is the hour and minuteOfDay the minute. If dayOfWeek is null or nonzero, the
     * date moves to Sunday of the current week as the default locale defines it. Example: it is
     * Wednesday, the week starts on Sunday and the config is 9:30, so the Sunday 9:30 already
     * passed and 7 days are added. A zero dayOfWeek keeps today and also moves on 7 days when the
     * time has passed.
     */
    private fun getNextAlarmTime(scheduleTime: Int, minuteOfDay: Int, dayOfWeek: Int?): Calendar {
            val nextAlarmTime = Calendar.getInstance()
            if (dayOfWeek != 0) {
                // Anchor the alarm to Sunday of the current week
                nextAlarmTime.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
            }
            nextAlarmTime.set(Calendar.HOUR_OF_DAY, scheduleTime)
            nextAlarmTime.set(Calendar.MINUTE, minuteOfDay)
            nextAlarmTime.set(Calendar.SECOND, 0)
            nextAlarmTime.set(Calendar.MILLISECOND, 0)
            if (nextAlarmTime.timeInMillis < System.currentTimeMillis()) {
                nextAlarmTime.add(Calendar.DATE, 7)
            }
            return nextAlarmTime
        }

    fun cancelRepeatingNotification(notificationType: String) {
        val alarmManager =
            UtilityAppContext.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent =
            createPendingIntent(notificationType, withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        pendingIntent?.let { alarmManager.cancel(it) }
        pendingIntent?.cancel()
        logDebug("repeating notification deRegistered ")
    }

    fun registerNotification(notificationType: String) {
        cancelOldWeeklyAlarm(notificationType)
        val isAlarmRegistered = isAlarmRegistered(notificationType)
        logDebug("is Alarm Registered : $isAlarmRegistered")
        // If an alarm already exists it is left untouched, so changed config only takes effect
        // after cancelRepeatingNotification or the weekly migration. A type with no config
        // schedules nothing and writes no marker.
        if (!isAlarmRegistered) {
            val notificationData = getNotificationConfig(notificationType)
            notificationData?.let {
                logDebug(
                    "registerNotification Hr:${it.scheduleTime} Minute:${it.minuteOfDay} interval:${it.interval}"
                )
                val alarmCalender =
                    getNextAlarmTime(
                        it.scheduleTime,
                        it.minuteOfDay,
                        it.dayOfWeek,
                    )
                val alarmManager =
                    UtilityAppContext.getContext()
                        .getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val pendingIntent =
                    createPendingIntent(notificationType, withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
                logDebug(
                    "Alarm scheduled on ${Date(alarmCalender.timeInMillis)} " +
                        "next interval : ${it.interval}"
                )
                // Interval days become milliseconds in Long arithmetic because of 1000L. Example:
                // interval 7 gives 604,800,000 ms.
                alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    alarmCalender.timeInMillis,
                    1000L * 60 * 60 * 24 * it.interval,
                    pendingIntent!!,
                )
                PayersPreferenceStorage(UtilityAppContext.getContext())
                    .isAlarmRegistered = "Alarm_Version_1"
            }
        }
    }

    companion object {
        private const val TAG = "PayersNotificationScheduler"
    }
}
