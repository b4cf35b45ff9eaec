/*
 * Reads one calendar event for display by querying the Android calendar provider in three steps:
 * the event row, its first reminder, then its calendar's display name. Each step fills fields of
 * the same EventData. The private formatters turn the event's start and end into a localized date
 * with a time range. They also turn a reminder's minute count into a phrase in minutes, hours,
 * days or weeks, taken from string resources. A SecurityException from any query is logged and
 * leaves the affected fields unset. The class also finds the highest event id and registers or
 * removes a ContentObserver on the events URI.
 */
package com.philips.cdp.ohc.pririren.menu.dpvisit

import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.provider.CalendarContract
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class CalendarEventReader(private val context: Context) {

    /**
     * Picks the singular or plural resource by count and fills its placeholder with String.format
     * in the default locale; formatDaysOrWeeksBefore only calls it with 1 to 6 days.
     */
    private fun formatDaysBefore(alertDayTime: Int) =
        if (alertDayTime == 1) {
            context.getString(R.string.DP_APNT_DAY_BEFORE).format(alertDayTime)
        } else {
            context.getString(R.string.DP_APNT_DAYS_BEFORE).format(alertDayTime)
        }

    private fun formatWeeksBefore(alertWeekTime: Int) =
        context.getString(
            if (alertWeekTime == 1) R.string.DP_APNT_WEEK_BEFORE else R.string.DP_APNT_WEEKS_BEFORE,
            alertWeekTime
        )

    /**
     * Start of the reminder formatting chain: under 60 minutes stays in minutes, anything larger
     * is reduced to hours, days or weeks. Every step uses integer division, so remainders are
     * dropped; for example, 100 minutes becomes 1 hour and 10 days becomes 1 week. The text must
     * be an integer, or toInt throws NumberFormatException.
     */
    private fun formatAlertText(alertTimeInMinutes: String): String {
        val alertTime = alertTimeInMinutes.toInt()
        return if (alertTime < 60) formatMinutesBefore(alertTime) else formatHoursOrDaysBefore(alertTime)
    }

    /**
     * Example: 1500 minutes gives 25 hours, which is 24 or more, so it goes on to days: 25 / 24 =
     * 1 day.
     */
    private fun formatHoursOrDaysBefore(alertTime: Int): String {
        val alertHourTime = alertTime / 60
        return if (alertHourTime < 24) formatHoursBefore(alertHourTime) else formatDaysOrWeeksBefore(alertHourTime)
    }

    private fun formatHoursBefore(alertHourTime: Int) =
        context.getString(
            if (alertHourTime == 1) R.string.DP_APNT_HOUR_BEFORE else R.string.DP_APNT_HOURS_BEFORE,
            alertHourTime
        )

    /**
     * A zero-minute reminder fires at the event start, so it gets its own resource with no count
     * instead of the minutes phrase.
     */
    private fun formatMinutesBefore(alertMinTime: Int) =
        if (alertMinTime == 0) context.getString(R.string.GOAL_TIME_EVENT) else {
            context.getString(R.string.DP_APNT_MINUTES_BEFORE).format(alertMinTime)
        }

    /**
     * Example: 20160 minutes is 336 hours, and 336 / 24 = 14 days; that is 7 or more, so it
     * becomes 14 / 7 = 2 weeks.
     */
    private fun formatDaysOrWeeksBefore(alertTime: Int): String {
        val alertDayTime = alertTime / 24
        return if (alertDayTime < 7) formatDaysBefore(alertDayTime) else formatWeeksBefore(alertDayTime / 7)
    }

    /**
     * Looks up the calendar whose _ID equals eventData.calendarId and stores column 0 in
     * calendarName, which is the display name because it comes first in the projection from
     * getEvent. With no matching row, calendarName keeps its previous value.
     */
    private fun loadCalendarName(eventData: EventData, calendarColumn: Array<String>) {
        var calCursor: Cursor? = null
        try {
            val calSelection = CalendarContract.Calendars._ID + " = " + eventData.calendarId
            calCursor = context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                calendarColumn,
                calSelection,
                null,
                null
            )
            if (calCursor != null && calCursor.count > 0) {
                calCursor.moveToFirst()
                eventData.calendarName = calCursor.getString(0)
                calCursor.close()
            }
        } catch (securityException: SecurityException) {
            PririrenLog.i("UIModule", "Exception" + securityException.message)
        } finally {
            if (calCursor != null) {
                calCursor.close()
            }
        }
    }

    /**
     * Produces "<full localized start date> <from> <start time> <to> <end time>"; only the start's
     * date is printed, and the end contributes just its time of day.
     */
    private fun formatEventTimeRange(startTime: Long, endTime: Long, allDay: String): String {
        val sDateFormat = DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault())
        val startCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = startTime
        val endCalendar = Calendar.getInstance()
        endCalendar.timeInMillis = endTime
        val stringBuilder = StringBuilder(sDateFormat.format(startCalendar.time))
        stringBuilder.append(" ").append(context.getString(R.string.ONBG_QUES_ANS_FROM)).append(" ")
        // ALL_DAY arrives as a string, so "1" marks an all-day event, which shows the fixed span
        // 12:00 AM to 11:59 PM instead of its stored times.
        if ("1" == allDay) {
            stringBuilder.append("12:00 AM").append(" ").append(
                context.getString(R.string.BRUS_TO)
            ).append(" ").append("11:59 PM")
        } else {
            stringBuilder.append(PririrenDateUtils.formatTimeOfDay(startCalendar.timeInMillis)).append(
                " ").append(
                context.getString(R.string.BRUS_TO)
            ).append(" ").append(PririrenDateUtils.formatTimeOfDay(endCalendar.timeInMillis))
        }
        return stringBuilder.toString()
    }

    /**
     * Formats only the first reminder row's MINUTES into eventData.alert; with no reminder the
     * alert is left unchanged. Only SecurityException is caught, so a failed number parse
     * propagates to getEvent.
     */
    private fun loadAlertMinutes(
        eventData: EventData,
        calendarAlertColumn: Array<String>,
        calendarAlertSelection: String
    ) {
        var calendarAlertCursor: Cursor? = null
        try {
            calendarAlertCursor = context.contentResolver.query(
                CalendarContract.Reminders.CONTENT_URI,
                calendarAlertColumn,
                calendarAlertSelection,
                null,
                null
            )
            if (calendarAlertCursor != null && calendarAlertCursor.count > 0) {
                calendarAlertCursor.moveToFirst()
                val alertTimeInMinutes = calendarAlertCursor.getString(0)
                eventData.alert = formatAlertText(alertTimeInMinutes)
                PririrenLog.i("UIModule", "Alert: =" + eventData.alert)
            }
        } catch (securityException: SecurityException) {
            PririrenLog.i("UIModule", "Exception" + securityException.message)
        } finally {
            if (calendarAlertCursor != null) {
                calendarAlertCursor.close()
            }
        }
    }

    /**
     * Maps cursor columns by position, so indexes 0 to 12 must follow the projection order built
     * in getEvent. Returns null when no row matches or the query is denied.
     */
    private fun loadEvent(calendarEventColumns: Array<String>, calendarEventSelection: String): EventData? {
        var eventData: EventData? = null
        var calendarEventCursor: Cursor? = null
        try {
            calendarEventCursor = context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                calendarEventColumns,
                calendarEventSelection,
                null,
                null
            )
            if (calendarEventCursor != null && calendarEventCursor.count > 0) {
                calendarEventCursor.moveToFirst()
                val id = calendarEventCursor.getString(0)
                val title = calendarEventCursor.getString(1)
                val description = calendarEventCursor.getString(2)
                val startTime = calendarEventCursor.getString(3)
                val endTime = calendarEventCursor.getString(4)
                val timeZone = calendarEventCursor.getString(5)
                val location = calendarEventCursor.getString(6)
                val allDay = calendarEventCursor.getString(7)
                val calendarId = calendarEventCursor.getString(8)
                eventData = EventData(
                    id,
                    title,
                    description,
                    startTime,
                    endTime,
                    timeZone,
                    location,
                    allDay,
                    calendarId
                )
                // Of columns 9 to 12, only lastDate is kept on EventData; rrule and rdate are read
                // just for the log line, and duration only for a missing end time.
                eventData.lastDate = calendarEventCursor.getString(9)
                val recurrenceRule = calendarEventCursor.getString(10)
                val recurrenceDate = calendarEventCursor.getString(11)
                val duration = calendarEventCursor.getString(12)
                PririrenLog.i(
                    "UIModule",
                    "id=" +
                        eventData.eventId +
                        "title=" +
                        eventData.title +
                        "desc=" +
                        eventData.description +
                        "start=" +
                        eventData.startTime +
                        "end=" +
                        eventData.endTime +
                        "timeZone=" +
                        eventData.eventTimeZone +
                        "location=" +
                        eventData.location +
                        "ScheduleTime=" +
                        eventData.scheduleTime +
                        "CalendarID: " +
                        eventData.calendarId +
                        "lastDate:" +
                        eventData.lastDate +
                        "rrule:" +
                        recurrenceRule +
                        "rdate:" +
                        recurrenceDate +
                        "duration:" +
                        duration
                )
                if (eventData.endTime == null) {
                    // Recurring events carry a duration such as "P3600S" instead of an end time;
                    // strip the leading "P" and the trailing unit letter.
                    val durationRegExp = duration.substring(1, duration.length - 1)
                    var endTimeInMillis: Long
                    // Example: "P3600S" leaves "3600", read as seconds, so 3,600,000 ms is added
                    // to startTime; an all-day "P1D" leaves "1", read as days, so 86,400,000 ms is
                    // added. The unit letter is ignored, and the all-day flag alone chooses days
                    // or seconds.
                    if ("1" == eventData.allDay) {
                        endTimeInMillis = TimeUnit.MILLISECONDS.convert(durationRegExp.toLong(), TimeUnit.DAYS)
                    } else {
                        endTimeInMillis = TimeUnit.MILLISECONDS.convert(durationRegExp.toLong(), TimeUnit.SECONDS)
                    }
                    endTimeInMillis += eventData.startTime.toLong()
                    eventData.endTime = endTimeInMillis.toString()
                }
                // Runs after any missing endTime has been derived above, so endTime is set by this
                // point; both times must be numeric millisecond strings for toLong.
                eventData.scheduleTime =
                    formatEventTimeRange(
                        eventData.startTime.toLong(),
                        eventData.endTime!!.toLong(),
                        eventData.allDay
                    )
            }
        } catch (securityException: SecurityException) {
            PririrenLog.i("UIModule", "Exception:" + securityException.message)
        } finally {
            if (calendarEventCursor != null) {
                calendarEventCursor.close()
            }
        }
        return eventData
    }

    /**
     * Loads the event first because the reminder and calendar lookups both write into its
     * EventData, and the calendar lookup needs its calendarId. Both lookups are skipped when no
     * event is found, so the result is null for an unknown, deleted or denied event.
     */
    fun getEvent(eventId: String): EventData? {
        var eventData: EventData? = null
        val calendarEventColumns = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.EVENT_TIMEZONE,
            CalendarContract.Events.EVENT_LOCATION,
            CalendarContract.Events.ALL_DAY,
            CalendarContract.Events.CALENDAR_ID,
            CalendarContract.Events.LAST_DATE,
            CalendarContract.Events.RRULE,
            CalendarContract.Events.RDATE,
            CalendarContract.Events.DURATION
        )
        // eventId is concatenated into the SQL as is, so it must be a numeric id; "deleted = 0"
        // excludes rows flagged as deleted.
        val calendarEventSelection = CalendarContract.Events._ID + " = " + eventId + " AND deleted = 0"
        // The display name must stay first because loadCalendarName reads column 0; the _ID column
        // is never read.
        val calendarColumn = arrayOf(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars._ID)
        val calendarAlertColumn = arrayOf(CalendarContract.Reminders.MINUTES)
        val calendarAlertSelection = CalendarContract.Reminders.EVENT_ID + " = " + eventId
        eventData = loadEvent(calendarEventColumns, calendarEventSelection)
        if (eventData != null) {
            loadAlertMinutes(eventData, calendarAlertColumn, calendarAlertSelection)
            loadCalendarName(eventData, calendarColumn)
        }
        return eventData
    }

    /**
     * Asks for the largest event _ID through an aggregate projection aliased max_id and reads it
     * with getInt, widened to Long. Returns -1 when the cursor is null or the query is denied.
     */
    fun getMaxEventId(): Long {
        var eventId: Long = -1
        var cursor: Cursor? = null
        try {
            val projection = arrayOf("MAX(${CalendarContract.Events._ID}) as max_id")
            cursor = context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                projection,
                null,
                null,
                CalendarContract.Events._ID
            )

            if (cursor != null) {
                cursor.moveToFirst()
                eventId = cursor.getInt(cursor.getColumnIndex("max_id")).toLong()
            }
        } catch (securityException: SecurityException) {
            PririrenLog.i("UIModule", "Exception:" + securityException.message)
        } finally {
            cursor?.close()
        }
        return eventId
    }

    /**
     * notifyForDescendants is true, so the observer also fires for changes on URIs beneath the
     * events URI, such as single-event URIs. Pass the same instance to unregisterEventObserver to
     * stop the callbacks.
     */
    fun registerEventObserver(contentObserver: ContentObserver) {
        context.contentResolver.registerContentObserver(CalendarContract.Events.CONTENT_URI, true, contentObserver)
    }

    /**
     * Accepts null, so a caller can unregister an observer it never created without checking
     * first.
     */
    fun unregisterEventObserver(observer: ContentObserver?) {
        if (observer != null)
            context.contentResolver.unregisterContentObserver(observer)
    }
}
