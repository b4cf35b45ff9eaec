/*
 * Displays one calendar event's details and keeps them in step with the device calendar. The event
 * arrives as a serialized argument set by newInstance and is bound once the view exists. Every
 * resume re-reads it by id through CalendarEventReader and rebinds, or navigates back if it can no
 * longer be read. The edit action opens the event in a calendar app, and when that activity
 * returns a loading bar shows while a refresh runs two seconds later on the shared handler, which
 * onPause clears.
 */
package com.philips.cdp.ohc.pririren.menu.dpvisit

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import apptentive.ApptentiveHelper
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.ViewUtils.hideView
import com.philips.cdp.ohc.pririren.utils.ViewUtils.showView
import app.binding.AppointmentBinding
import views.EditSaveToolbar

class AppointmentDetailsFragment : BaseCoreFragment() {
    private lateinit var eventData: EventData
    private var binding: AppointmentBinding? = null
    private lateinit var startForResult: ActivityResultLauncher<Intent>
    /**
     * Kept in a field so onPause can cancel the pending delayed refresh; the back navigation in
     * refreshEventData is posted on a separate Handler and is not cancelled by that.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun bindView(rootView: View) {
        binding = AppointmentBinding.bind(rootView)
    }

    override fun getLayoutId(): Int = R.layout.appointment_details

    override fun getPageName(): String {
        return "AppointmentDetailsScreen"
    }

    override fun initUiOnViewCreated() {
        setupToolbar()
        // Must run before bindEventData and the refresh in onResume, since both read the lateinit
        // eventData.
        loadEventFromArguments()
        bindEventData(eventData)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so the launcher exists before the fragment starts; the result is
        // ignored and the literal 1 always passes the check in showLoadingThenRefresh.
        startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            showLoadingThenRefresh(1)
        }
    }

    override fun onBackPressed(): Boolean {
        ApptentiveHelper.engageEvent("Checked DP appointment details (back button)")
        return super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // The cancelled delayed task is the one that would have hidden the bar, so the bar is
        // hidden here instead.
        handler.removeCallbacksAndMessages(null)
        hideView(binding!!.loadingProgressBar)
    }

    override fun onResume() {
        super.onResume()
        refreshEventData()
    }

    override fun unbindView() {
        binding = null
    }

    private fun loadEventFromArguments() {
        val eventBundle = requireArguments()
        // API 33 and above use the typed lookup; older versions cast with as?, so a missing or
        // differently typed value becomes null and the !! below throws.
        val bundleEvent: EventData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            eventBundle.getSerializable("event", EventData::class.java)
        } else {
            eventBundle.getSerializable("event") as? EventData
        }
        eventData = bundleEvent!!
    }

    private fun setupToolbar() {
        val screenTitle = R.string.DP_APPOINMENT_DETAILS
        val onBackClickListener = View.OnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val onSaveClickListener = View.OnClickListener {}
        val onEditClickListener = View.OnClickListener {
            openCalendarEdit()
        }
        EditSaveToolbar(
            binding!!.toolbar.root,
            screenTitle,
            onBackClickListener,
            onSaveClickListener,
            onEditClickListener
        )
    }
    private fun bindEventData(event: EventData) {
        with(binding!!) {
            appointmentTitleTextView.text = event.title
            appointmentLocationTextView.text = event.location
            appointmentScheduleTimeTextView.text = event.scheduleTime
            appointmentCalendarValueTextView.text = event.calendarName
            appointmentAlertValueTextView.text = event.alert
            appointmentNotesValueTextView.text = event.description
        }
    }
    private fun refreshEventData() {
        val calendarEventReader = CalendarEventReader(requireContext())
        // Null means the id can no longer be read, for example after the event was deleted in the
        // calendar app; back navigation is posted so it runs after the current callback finishes,
        // and the early return keeps the old eventData.
        val event = calendarEventReader.getEvent(eventData.eventId) ?: run {
            Handler(Looper.getMainLooper()).post {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            return
        }
        eventData = event
        bindEventData(event)
    }

    private fun showLoadingThenRefresh(resultCode: Int) {
        if (resultCode == 1) {
            showView(binding!!.loadingProgressBar)
            handler.postDelayed({
                refreshEventData()
                hideView(binding!!.loadingProgressBar)
            }, 2000)
        }
    }

    private fun openCalendarEdit() {
        CalendarAnalytics.trackSpecialEvent("editDentalAppointment")
        launchCalendarEdit(eventData.eventId)
    }

    private fun launchCalendarEdit(eventId: String) {
        // The URI is the events content URI with the numeric id appended, so id "42" gives
        // .../events/42; toLong throws NumberFormatException on a non-numeric id.
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId.toLong()))
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, eventData.startTime.toLong())
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, eventData.endTime?.toLong())
        startForResult.launch(intent)
    }

    companion object {
        /**
         * Stores the event under "event", the key loadEventFromArguments reads back.
         */
        fun newInstance(eventData: EventData): AppointmentDetailsFragment {
            val appointmentDetailsFragment = AppointmentDetailsFragment()
            val eventBundle = Bundle()
            eventBundle.putSerializable("event", eventData)
            appointmentDetailsFragment.arguments = eventBundle
            return appointmentDetailsFragment
        }
    }
}
