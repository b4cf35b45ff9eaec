/*
 * Shows a month of weekly bars in a RecyclerView, and keeps them in step with the month chosen in
 * a date section header. Choosing a header writes selectedDate; that rebuilds monthWeeks, which
 * calls fetchData, and the loaded state is pushed to the adapter on the UI thread. The fragment
 * listens on the EventBus from onCreate to onDestroy, which is longer than its view lives. So
 * binding and dateSectionHeader are view-scoped and cleared in unbindView, and event handlers must
 * cope with them being null. Tapping a bar opens a non-cancelable week pop-over.
 */
package com.philips.cdp.ohc.pririren.regular_use.month

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MonthViewBinding
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.ToolbarFragment
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.main.BottomNavItems
import com.philips.cdp.ohc.pririren.regular_use.RegularUseViewModel
import com.philips.cdp.ohc.pririren.regular_use.date_section_header.DateHeaderModel
import com.philips.cdp.ohc.pririren.regular_use.date_section_header.DateSectionHeader
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthWeekModel
import com.philips.cdp.ohc.pririren.regular_use.month.weekViewPopOver.MonthWeekViewDialogFragment
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import eventbus.EventBusResponse
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MonthViewFragment : ToolbarFragment() {
    companion object {
        private const val TAG = "MonthViewFragment"
    }

    private val monthViewModel by viewModel<MonthViewModel>()
    private val regularUseViewModel by activityViewModel<RegularUseViewModel>()

    /**
     * Made in onCreate, so one adapter outlives each view that is recreated and is attached again
     * by initRecyclerView.
     */
    private lateinit var monthViewAdapter: MonthAdapter

    /**
     * Null between unbindView and the next bindView; getBinding throws in that window.
     */
    private var binding: MonthViewBinding? = null

    /**
     * Rebuilt on every dateHeaders emission and dropped with the view, so event handlers can see
     * null here.
     */
    private var dateSectionHeader: DateSectionHeader? = null

    private fun getBinding() = binding!!

    override fun bindView(rootView: View) {
        binding = MonthViewBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
        dateSectionHeader = null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_month_view
    }

    override fun getTitleResId(): Int? {
        return null
    }

    override fun getPageName(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, so events can arrive while no view exists.
        EventBus.getDefault().register(this)
        monthViewAdapter = MonthAdapter(::onBarClicked)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: EventBusResponse) {
        when(event.key) {
            EventBusKey.HOME_TAB_CHANGE -> {
                if (event.value == BottomNavItems.REGULAR_USE) {
                    // Jumps back to the last month when the user left an earlier month selected,
                    // or when the onboarded devices changed. A null header counts as not selected.
                    if (!isDateHeaderSelected() || monthViewModel.hasDevicesOnboardedChanged()) {
                        resetDateHeader()
                    }
                }
            }
            EventBusKey.CONTENTFUL_SYNC_COMPLETE -> {
                // Does nothing until monthWeeks has been built from a first selection.
                monthViewModel.monthWeeks.value?.let {
                    fetchData(it)
                }
            }
            else -> PririrenLog.d("Platform", "EventBusResponse key unknown")
        }
    }


    private fun onChange(selectedDateHeader: DateHeaderModel) {
        monthViewModel.selectedDate.value = selectedDateHeader
    }

    private fun onBarClicked(selectedDateHeader: DateHeaderModel) {
        showWeekPopOver(selectedDateHeader)
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        // Runs while dateSectionHeader is still null after unbindView, so only the fallback branch
        // can move a restored selection. The header is rebuilt later by the dateHeaders observer.
        resetDateHeader()
        initRecyclerView()
        initDateSelector()
        attachDataRefreshListener()
    }
    private fun attachDataRefreshListener() {
        with(regularUseViewModel) {
            refreshLiveData.observe(viewLifecycleOwner) { refresh ->
                if (refresh) {
                    logI(TAG, "selected month:${monthViewModel.selectedDate.value}")
                    val currentMonthWeeks = monthViewModel.monthWeeks.value
                    currentMonthWeeks?.let { fetchData(it) }
                    // Clears the flag so a later observer attach on a new view does not reload
                    // again.
                    setRefresh(false)
                }
            }
        }
    }

    private fun fetchData(currentMonthWeeks: ArrayList<MonthWeekModel>) {
        monthViewModel.loadMonthData(
            currentMonthWeeks,
            { state ->
                activity?.runOnUiThread {
                    monthViewAdapter.setMonths(state)
                }
            }
        )
    }

    private fun initDateSelector() {
        regularUseViewModel.segmentLiveData.observe(viewLifecycleOwner) {
            // Only segment value 1 resets the header; null and other values are ignored.
            if (it != null && 1 == it) {
                resetDateHeader()
            }
        }

        with(monthViewModel) {
            // Each emission builds a new header over the current view, and its selection changes
            // flow into selectedDate through onChange.
            dateHeaders.observe(viewLifecycleOwner) { headers ->
                dateSectionHeader = DateSectionHeader(
                    this@MonthViewFragment.requireView(),
                    headers,
                    onChange = ::onChange
                )
            }

            // Moves the change on: a new month start becomes the weeks list, which the next
            // observer loads.
            selectedDate.observe(viewLifecycleOwner) { header ->
                monthWeeks.value = WeekDateHelper.buildMonthWeeks(header.start)
            }

            monthWeeks.observe(viewLifecycleOwner) { weekList ->
                fetchData(weekList)
            }
        }
    }

    private fun resetDateHeader() {
        monthViewModel.loadCurrentWeeks()
        val header = dateSectionHeader
        if (header != null) {
            header.selectLast()
        } else if (monthViewModel.selectedDate.value != null) {
            // The header went with the view: still move the selection to the current month, as
            // selectLast did, so the header rebuilt at the last month matches the loaded data.
            monthViewModel.dateHeaders.value?.lastOrNull()?.let { onChange(it) }
        }
    }

    private fun initRecyclerView() {
        getBinding().recyclerMonthView.layoutManager = LinearLayoutManager(requireContext())
        getBinding().recyclerMonthView.adapter = monthViewAdapter
    }

    private fun isDateHeaderSelected(): Boolean {
        // False when no header exists, so a tab change with no view always resets.
        return dateSectionHeader?.isLastPosition == true
    }

    private fun showWeekPopOver(selectedDateHeader: DateHeaderModel) {
        // Skips the pop-over when the fragment is not visible, for example when a tap arrives
        // during a transition.
        if (isVisible) {
            val homeNavigation = homeNavigation
            val alert = AlertDialogPresenter(childFragmentManager).apply {
                show(MonthWeekViewDialogFragment.newInstance(selectedDateHeader).apply {
                    isCancelable = false
                })
            }
            // The alert is built on childFragmentManager but handed to homeNavigation to display.
            homeNavigation.showAlertDialog(alert)
        }
    }
}
