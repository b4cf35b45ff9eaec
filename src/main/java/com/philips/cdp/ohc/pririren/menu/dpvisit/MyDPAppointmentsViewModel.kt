/*
 * Builds the lists of upcoming and past appointments shown to the user by matching event ids
 * stored for the cached profile against entries read through calendarManager. loadEvents starts an
 * asynchronous fetch whose callback runs processEvents, which splits, sorts and publishes both
 * lists through appointments and saves a reminder time. captureLastEventTime records the current
 * maximum calendar event id. A later resume, or a content change it observes, stores a record for
 * any newer id and then reloads, while storing blocks a second store until the next resume.
 */
package com.philips.cdp.ohc.pririren.menu.dpvisit

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.inappnotification.NotificationPriority
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.dpvisit.Event
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import inappnotifications.NotificationController
import java.util.Calendar
import kotlinx.coroutines.launch

class MyDPAppointmentsViewModel(
    private val contentResolver: ContentResolver,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val inAppNotificationManager: NotificationController,
    private val calendarManager: CalendarEventReader
): ViewModel() {

    /**
     * Holds the maximum calendar event id from captureLastEventTime; a different id seen later is
     * treated as a newly added event.
     */
    private var lastEventTime: Long = 0
    private var contentObserver: ContentObserver? = null

    private var events: ArrayList<Event> = ArrayList()
    val appointments = MutableLiveData<Pair<ArrayList<EventData>, ArrayList<EventData>>>()

    private fun publishAppointments(
        upcoming: ArrayList<EventData>,
        past: ArrayList<EventData>,
    ) {
        upcoming.sortWith(EventDateComparator())
        past.sortWith(EventDateComparator())
        appointments.setValue(upcoming to past)
    }

    private val retrievalEventDataCallback = CallerDataCallback { responseCode, callerData ->
        if (callerData is ArrayList<*>) {
            // Moves handling onto viewModelScope's main-thread dispatcher so processEvents can
            // publish with setValue; an empty or non-list result publishes nothing, leaving the
            // previous lists.
            viewModelScope.launch {
                val list: List<Event> = callerData.filterIsInstance<Event>()
                events = ArrayList(list)

                if (events.isNotEmpty()) {
                    processEvents(events)
                }
            }
        }
    }

    private fun processEvents(events: ArrayList<Event>) {
        val upcomingEvents = ArrayList<EventData>()
        val pastEvents = ArrayList<EventData>()

        // Index i is used with deleteEventAt, which reads the events field; this matches because
        // the callback passes that same list.
        for (i in events.indices) {
            val eventId = events[i].eventId
            val event = calendarManager.getEvent(eventId)

            if (event != null) {
                if (isPastEvent(event)) {
                    pastEvents.add(event)
                } else {
                    upcomingEvents.add(event)
                }
            } else {
                // The calendar entry no longer exists, so drop the stored reference
                deleteEventAt(i)
            }
        }

        publishAppointments(upcomingEvents, pastEvents)
        saveReminderTime(upcomingEvents)
    }

    private fun saveReminderTime(events: ArrayList<EventData>) {
        if (events.isNotEmpty()) {
            // Stores the start of the last sorted upcoming event as epoch millis, relying on
            // publishAppointments having sorted the list first; with no upcoming events the
            // previous value is kept.
            sharedPreferencesHelper.generalPreference.dpReminderNotificationTime = events[events.size - 1].startTime.toLong()
        }
    }

    private fun isPastEvent(item: EventData): Boolean {
        val mCalendar: Calendar = Calendar.getInstance()
        mCalendar.timeInMillis = item.startTime.toLong()
        // Strict comparison: an event starting exactly now counts as upcoming; a non-numeric
        // startTime throws NumberFormatException.
        return mCalendar.timeInMillis < System.currentTimeMillis()
    }

    private fun deleteEventAt(i: Int) {
        AppServices.getCache()?.let {
            // The delete callback is ignored, and nothing is done when no cache is available.
            AppServices.getTaskHandler().getEventContainerHelper().deleteEventFromDB(
                it.profile.id,
                { _, _ -> }, contentResolver, events[i].eventId)
        }
    }

    fun loadEvents() {
        events.clear()
        AppServices.getCache()?.let {
            AppServices.getTaskHandler().getEventContainerHelper().getAllEvent(
                it.profile.id,
                retrievalEventDataCallback, contentResolver)
        }
    }

    // Prevents storing the same new calendar event more than once
    private var storing = false
    fun resume() {
        storing = false
        // Registers before checking the id so a calendar insert made after this check still
        // triggers onChange.
        registerObserver()

        val currentEventId = calendarManager.getMaxEventId()
        if (currentEventId != lastEventTime) {
            storeEventAt(currentEventId)
            unregisterObserver()
        }
    }

    private fun registerObserver() {
        val handler = Handler(Looper.getMainLooper())
        contentObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                // Unregisters first so only one change notification leads to a store attempt per
                // registration.
                unregisterObserver()
                val eventId = calendarManager.getMaxEventId()
                if (eventId != lastEventTime) {
                    storeEventAt(eventId)
                }
            }
        }
        calendarManager.registerEventObserver(contentObserver!!)
    }

    private fun storeEventAt(currentEventId: Long) {
        // storing is set only once a cache exists and stays true until resume clears it.
        if (storing) return
        AppServices.getCache()?.let { cache ->
            storing = true
            val event = Event()
            event.profileId = cache.profile.id
            event.eventId = currentEventId.toString()

            AppServices.getTaskHandler().eventContainerHelper.storeEvent(event, CallerDataCallback { _, _ ->
                unregisterObserver()
                loadEvents()
            }, contentResolver)
        }
    }

    fun dismissNotification() {
        inAppNotificationManager.removeNotification(NotificationPriority.DP_APPOINTMENT)
        // Pushes the reminder time to now, replacing the value saveReminderTime wrote.
        sharedPreferencesHelper.generalPreference.dpReminderNotificationTime = System.currentTimeMillis()
    }

    fun captureLastEventTime() {
        lastEventTime = calendarManager.getMaxEventId()
    }

    fun unregisterObserver() {
        calendarManager.unregisterEventObserver(contentObserver)
        contentObserver = null
    }
}
