/*
 * Shows the user's appointments in a list fed by the view model's appointments LiveData, which
 * sends a pair of event lists. Events are reloaded on each resume, and the view model's observer
 * is unregistered on each pause. The add action records analytics, calls captureLastEventTime and
 * opens the system calendar's insert screen. When that screen returns, a progress view shows for
 * 2000 ms before viewModel.resume() runs and the view hides. Tapping a row opens its details
 * screen.
 */
package com.philips.cdp.ohc.pririren.menu.dpvisit

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.AppointmentListBinding
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyAppointmentsFragment : BaseCoreFragment() {

    private var _binding: AppointmentListBinding? = null
    /**
     * Throws if read before bindView or after unbindView, because unbindView clears _binding.
     */
    private val binding: AppointmentListBinding get() = _binding!!
    private val viewModel by viewModel<MyDPAppointmentsViewModel>()
    private lateinit var appointmentAdapter: AppointmentListAdapter
    /**
     * Runs the delayed hideLoading on the main thread, and onPause clears its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var startForResult: ActivityResultLauncher<Intent>

    /**
     * Passed to the adapter, which calls onAddClick when the user asks to add an appointment.
     */
    private val addAppointmentAction = Callback {
        CalendarAnalytics.trackSpecialEvent("addDentalAppointment")
        insertDentalAppointment()
    }

    fun interface Callback {
        fun onAddClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach because the Activity Result API needs registration before the
        // fragment is started.
        startForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The result code and data are ignored, so any return from the calendar screen starts
            // the loading sequence.
            onLoadingChanged(1)
        }
    }

    override fun bindView(rootView: View) {
        _binding = AppointmentListBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        setupToolbar()
        setupList()
        attachLiveDataObservers()
        viewModel.dismissNotification()
    }

    override fun unbindView() {
        _binding = null
    }

    override fun getLayoutId(): Int {
        return R.layout.my_appointments_with_events
    }

    override fun getPageName(): String {
        return "MyAppointmentsScreen"
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads after coming back from the calendar or from
        // the details screen.
        viewModel.loadEvents()
    }

    override fun onPause() {
        super.onPause()
        // Drops a pending hideLoading, so viewModel.resume() is skipped if the screen pauses
        // within the 2000 ms, and the progress view is hidden directly.
        handler.removeCallbacksAndMessages(null)
        viewModel.unregisterObserver()
        ViewUtils.hideView(binding.loadingProgress)
    }

    private fun insertDentalAppointment() {
        val intent: Intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
        intent.putExtra(CalendarContract.Events.TITLE, resources.getString(R.string.DENTAL_CLEANING))
        // Called just before the calendar screen opens, while the list still holds its earlier
        // events.
        viewModel.captureLastEventTime()
        startForResult.launch(intent)
    }

    private fun attachLiveDataObservers() {
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.appointments.observe(viewLifecycleOwner) { this.updateAppointmentList(it) }
    }

    private fun updateAppointmentList(events: Pair<ArrayList<EventData>, ArrayList<EventData>>) {
        appointmentAdapter.updateEvents(events.first, events.second)
        // Only the first list of the pair decides the list height, while both lists go to the
        // adapter.
        updateListHeight(events.first)
        appointmentAdapter.notifyDataSetChanged()
    }

    private fun setupList() {
        // The adapter starts with two empty lists. This must run before attachLiveDataObservers,
        // because updateAppointmentList uses the lateinit adapter.
        appointmentAdapter = AppointmentListAdapter(
            requireContext(),
            ArrayList(),
            ArrayList(),
            addAppointmentAction
        )
        binding.appointmentList.let { list ->
            list.adapter = this.appointmentAdapter
            list.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                list.adapter.getItem(position)?.let { item ->
                    openAppointment(item as EventData)
                }
            }
        }
    }

    private fun openAppointment(item: EventData) {
        // Resolved through Koin when it is first used inside this call.
        val navigation: HomeNavigation by inject()
        navigation.navigateTo(AppointmentDetailsFragment.newInstance(item), true)
    }

    private fun onLoadingChanged(visibility: Int) {
        // Only the value 1 shows the progress view and schedules hideLoading 2000 ms later. Any
        // other value does nothing.
        if (visibility == 1) {
            ViewUtils.showView(binding.loadingProgress)
            handler.postDelayed({ hideLoading() }, 2000)
        }
    }

    private fun hideLoading() {
        viewModel.resume()
        ViewUtils.hideView(binding.loadingProgress)
    }

    private fun updateListHeight(events: ArrayList<EventData>) {
        val layoutParams = binding.appointmentList.layoutParams
        // For example, one or more events give MATCH_PARENT, and an empty list gives WRAP_CONTENT.
        // Assigning layoutParams back makes the view lay out again.
        layoutParams.height = if (events.isNotEmpty()) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.appointmentList.layoutParams = layoutParams
    }

    private fun setupToolbar() {
        binding.toolbar.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.toolbar.titleView.setText((R.string.TOOLS_APPT))
    }

    companion object
}
