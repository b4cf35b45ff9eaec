/*
 * Drives the menu's dental-professional entry against an in-memory calendar provider that is
 * registered under CalendarContract.AUTHORITY, so the app's calendar reads and writes reach it.
 * Setup starts Koin and registers the provider. It then stores the cached profile, which startKoin
 * fills in when it is missing. One test sets the permission-rationale flag for READ_CALENDAR
 * without granting the permission and checks the explanatory dialog's texts. The other grants the
 * permission, follows the add-appointment intent, inserts the event and its reminder into the
 * provider as the calendar app would, returns RESULT_OK, and checks the list, the row and the
 * details screen.
 */
package com.philips.cdp.ohc.pririren.menu.dpvisit

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.binding.AppointmentListBinding
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The menu's "Dental professional": with the calendar permission the user opens the appointments,
 * adds a dental appointment in the phone's calendar, and finds it in the list on coming back.
 */
@RunWith(AppHostRunner::class)
class DentalAppointmentsTest {

    /** The phone's calendar: events, calendars and reminders in a database of its own. */
    class Calendar : ContentProvider() {
        /**
         * The provider's whole state. It lives only as long as this provider instance.
         */
        private lateinit var db: SQLiteDatabase
        override fun onCreate(): Boolean {
            // A null path gives an in-memory SQLite database, so each test run starts with empty
            // tables.
            db = SQLiteDatabase.create(null)
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, title TEXT, description TEXT, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, eventLocation TEXT, allDay INTEGER, calendar_id INTEGER, lastDate INTEGER, rrule TEXT, rdate TEXT, duration TEXT, deleted INTEGER DEFAULT 0)")
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT)")
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER)")
            return true
        }
        private fun table(uri: Uri) = uri.pathSegments.first()
        /**
         * Grouping and having are not supported; selection, arguments and sort order go straight
         * to SQLite.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            db.query(table(uri), projection, selection, args, null, null, sort)
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // the calendar keeps each event's last date (its end, for a single event)
            if (table(uri) == "events" && values?.containsKey("lastDate") == false) values.put("lastDate", values.getAsLong("dtend"))
            // The returned URI carries the new row id, which parseId reads back later. The change
            // notification lets any observer of that URI query again.
            val id = db.insert(table(uri), null, values)
            context!!.contentResolver.notifyChange(uri, null)
            return ContentUris.withAppendedId(uri, id)
        }
        override fun getType(uri: Uri): String? = null
        /**
         * delete and update apply their selection to the whole table. A null selection therefore
         * affects every row.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete(table(uri), selection, args)
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
            db.update(table(uri), values, selection, args)
    }

    @Before
    fun setUp() {
        MenuScreenHost.startKoin()
        // This must be registered before any screen opens, so that calendar access goes to this
        // provider.
        Robolectric.setupContentProvider(Calendar::class.java, CalendarContract.AUTHORITY)
        // the signed-in user, as onboarding stored them
        ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver
            .insert(DBConstants.PROFILE_CONTENT_URI, UtilityAppContext.getApplicationCache().profile.contentValues)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun afterADenialTheEntryAsksForCalendarAccessInWords() {
        val activity = MenuScreenHost.activity()
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR, true)
        // The permission is not granted and the rationale flag is set, so tapping the first entry
        // (adapter position 0) takes the path that explains the permission in words.
        val dp = MenuScreenHost.open<MyDentalProfessionalFragment>(MyDentalProfessionalFragment::class.java.name, activity)
        val entries = dp.requireView().findViewById<ListView>(R.id.list)
        entries.performItemClick(entries.adapter.getView(0, null, entries), 0, 0)
        MenuScreenHost.idle()
        // The newest child fragment of the dental screen is taken to be the dialog, and its
        // window's views are searched.
        val dialog = (dp.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView
        fun texts(v: View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        // On failure, the message lists every text the dialog showed.
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(listOf("Allow calendar access", "Don't allow",
            "Allow access to your calendar so that the app can add your dental appointments and remind you of them.")))
    }

    @Test
    fun addsAnAppointmentThroughThePhonesCalendar() {
        // The permission is granted before the screen opens, so the first entry goes straight to
        // the appointments list.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_CALENDAR)
        val activity = MenuScreenHost.activity()
        val dp = MenuScreenHost.open<MyDentalProfessionalFragment>(MyDentalProfessionalFragment::class.java.name, activity)
        val entries = dp.requireView().findViewById<ListView>(R.id.list)
        entries.performItemClick(entries.adapter.getView(0, null, entries), 0, 0)
        MenuScreenHost.idle()
        val screen = AppointmentListBinding.bind((MenuScreenHost.top(activity) as MyAppointmentsFragment).requireView())
        val list = screen.appointmentList
        // The title bar is on top, the list under it.
        assertEquals(activity.getString(R.string.TOOLS_APPT), screen.toolbar.titleView.text.toString())

        // no appointment yet: the list offers only to add one; the add control has its word, and a finger on it
        // opens the calendar's new event
        assertEquals(1, list.adapter.count)
        // tapText lays out the window and taps the word. The intent it triggers is the one the
        // host activity started for a result.
        MenuScreenHost.tapText(list, activity.getString(R.string.DP_ADD_APPOINTMENT))
        val insert = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent_ACTION_INSERT, insert.intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.intent.data)
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.addAppointmentImageView).run { isShown && width > 0 && height > 0 })

        // the user saves it in the calendar and comes back
        val start = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, 3); set(java.util.Calendar.HOUR_OF_DAY, 10) }.timeInMillis
        // The title comes from the insert intent's TITLE extra, and the event lasts one hour.
        // Because lastDate is missing, the provider fills it in from dtend.
        val event = activity.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("title", insert.intent.getStringExtra(CalendarContract.Events.TITLE)); put("eventLocation", "Main Street practice")
            put("description", "Bring the X-rays")
            put("dtstart", start); put("dtend", start + TimeUnit.HOURS.toMillis(1)); put("allDay", 0); put("calendar_id", 1)
            put("eventTimezone", "UTC")
        })
        // with a reminder at the appointment's own time
        activity.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
            // 0 minutes means a reminder at the start time, which the details later show as "At
            // the time of the appointment".
            put("event_id", ContentUris.parseId(event!!)); put("minutes", 0)
        })
        // Returning RESULT_OK is what makes the list read the calendar again.
        shadowOf(activity).receiveResult(insert.intent, Activity.RESULT_OK, null)
        // The test polls for up to 10 seconds, moving the main looper on by 500 ms and sleeping
        // between checks, until the list holds 3 rows.
        val deadline = System.currentTimeMillis() + 10_000
        while (list.adapter.count < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }

        // upcoming: its header, the appointment, then the add row
        assertEquals(3, list.adapter.count)
        // Tapping the header also lays out the window, and the toolbar and list position checks
        // below depend on that layout.
        MenuScreenHost.tapText(list, activity.getString(R.string.DP_UPCOMING))
        assertEquals(0, screen.toolbar.root.top)
        assertTrue(list.top >= screen.toolbar.root.bottom)
        // Position 0 is the header, so position 1 is the appointment row.
        val row = list.getChildAt(1)
        assertEquals(activity.getString(R.string.DENTAL_CLEANING), row.findViewById<TextView>(R.id.title).text.toString())
        // The row tells when the appointment is.
        val time = row.findViewById<TextView>(R.id.description).text.toString()
        assertTrue(time, time.contains(" from ") && time.contains(" to ") && !time.contains("Questions"))

        list.performItemClick(row, 1, 0)
        MenuScreenHost.idle()
        val details = MenuScreenHost.top(activity) as AppointmentDetailsFragment
        // Tapping the notes label lays out the details and scrolls it into view, so that the
        // isShown checks that follow can hold.
        MenuScreenHost.tapText(details.requireView(), activity.getString(R.string.DP_NOTES))
        val title = details.requireView().findViewById<TextView>(R.id.appointmentTitle_textView)
        val toolbar = details.requireView().findViewById<View>(R.id.toolbar)
        assertEquals(activity.getString(R.string.DENTAL_CLEANING), title.text.toString())
        // The details follow the screen's title bar, one under the other.
        assertTrue(title.isShown && toolbar.bottom <= (title.parent.parent as View).top)
        val notes = details.requireView().findViewById<TextView>(R.id.appointmentNotesValue_textView)
        assertEquals("Bring the X-rays", notes.text.toString())
        assertTrue(notes.isShown)
        assertEquals("At the time of the appointment",
            details.requireView().findViewById<TextView>(R.id.appointmentAlertValue_textView).text.toString())
        // A reminder two days ahead reads so.
        activity.contentResolver.update(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply { put("minutes", 2880) }, null, null)
        assertEquals("2 days before the appointment", CalendarEventReader(activity).getEvent(ContentUris.parseId(event!!).toString())!!.alert)
    }

    private companion object {
        /**
         * An alias of Intent.ACTION_INSERT for comparing against the started intent's action.
         */
        const val Intent_ACTION_INSERT = android.content.Intent.ACTION_INSERT
    }
}
