/*
 * Shows a week view: a seven-column grid of days, a date section header above it, and a ViewPager2
 * whose page depends on whether a date is selected. The fragment observes LiveData from its own
 * WeekParentViewModel and the activity-scoped RegularUseViewModel. Header changes fill the day
 * grid, and the adapter's callback hands dates back to the view model. A day-change flag, segment
 * 0 of the shared segment LiveData, and an EventBus home-tab event can each trigger a refresh. The
 * binding is valid only between bindView and unbindView.
 */
package com.philips.cdp.ohc.pririren.regular_use.week

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.binding.WeekDatesBinding
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.ToolbarFragment
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.main.BottomNavItems
import com.philips.cdp.ohc.pririren.regular_use.RegularUseViewModel
import com.philips.cdp.ohc.pririren.regular_use.date_section_header.DateHeaderModel
import com.philips.cdp.ohc.pririren.regular_use.date_section_header.DateSectionHeader
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.utility.log.PririrenLog
import eventbus.EventBusResponse
import eventbus.postSticky
import eventbus.removeStickyEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WeekParentFragment : ToolbarFragment() {
    private var _binding: WeekDatesBinding? = null
    /**
     * Throws if read before bindView or after unbindView, so every access must fall inside that
     * window.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until dayHeaders first emits, so calls on it made before then do nothing.
     */
    private var sectionHeader: DateSectionHeader? = null
    private var highlightAdapter: DayAdapter? = null
    private val regularUseViewModel: RegularUseViewModel by activityViewModel()
    val weekViewModel: WeekParentViewModel by viewModel()
    override fun getLayoutId(): Int = R.layout.fragment_week_parent

    override fun bindView(view: View) {
        _binding = WeekDatesBinding.bind(view)
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        weekViewModel.refreshDayHeaders()
        initPager()
        // The adapter must exist before initDateSelector assigns it to datesList, or the list
        // would get null.
        initHighlightAdapter()
        initDateSelector()
        observeDateRange()
    }

    private fun initDateSelector() {
        weekViewModel.dayChangeFlag.observe(viewLifecycleOwner) { isDayChanged ->
            if (isDayChanged!!) {
                refreshSelection()
                // Resetting the flag makes the refresh run once per change; the resulting false
                // emission is ignored.
                weekViewModel.dayChangeFlag.value = false
            }
        }
        regularUseViewModel.segmentLiveData.observe(viewLifecycleOwner) { segment ->
            selectPosition(regularUseViewModel.segmentLiveData.value!!)
            if (segment == 0) {
                refreshSelection()
            }
        }
        // Each emission replaces the previous header with a new one whose selection callback goes
        // to onChange.
        weekViewModel.dayHeaders.observe(viewLifecycleOwner) { dayHeaders ->
            sectionHeader = DateSectionHeader(
                requireView(), dayHeaders!!
            ) { date ->
                onChange(date)
            }
        }

        // Page 0 without a selected date, page 1 once a date is selected
        weekViewModel.selectedDate.observe(viewLifecycleOwner) { date ->
            binding.weekPager.setCurrentItem(if (date == null) 0 else 1, false)
        }

        binding.datesList.adapter = highlightAdapter
        // Seven columns, so each row holds one week.
        binding.datesList.layoutManager = GridLayoutManager(context, 7)
    }

    private fun initHighlightAdapter() {
        highlightAdapter = DayAdapter(weekViewModel.isImuSupported()) { date ->
            weekViewModel.selectDate(date)
        }
    }

    private fun initPager(): ViewPager2 {
        val viewPager = binding.weekPager
        val adapter = WeekPagerAdapter(childFragmentManager, lifecycle, weekViewModel.fragmentClasses)
        viewPager.adapter = adapter
        // With swiping off, the page only changes through setCurrentItem in the selectedDate
        // observer.
        viewPager.isUserInputEnabled = false
        return viewPager
    }

    private fun isHeaderSelected(): Boolean {
        // A missing header counts as not selected.
        return sectionHeader?.isLastPosition == true
    }

    private fun onChange(dayHeader: DateHeaderModel) {
        // Sets the selected header first, then fills the grid with the dates in the header's
        // start–end range.
        weekViewModel.getDatesBetween(dayHeader.start, dayHeader.end).let {
            weekViewModel.selectedHeader.value = dayHeader
            highlightAdapter?.updateDays(it)
        }
    }

    private fun refreshSelection() {
        weekViewModel.refreshDayHeaders()
        sectionHeader?.selectLast()
        updateSelectDateMessage()
        // Re-reads IMU support so the adapter agrees with the message visibility set just above.
        highlightAdapter?.isImuSupported = weekViewModel.isImuSupported()
    }

    private fun handleHomeTabChange() {
        // Only tracks a week session when the last header is selected, no date is chosen and
        // onboarding is unchanged; if any of these fails, for example a date is selected, the
        // selection is refreshed instead.
        if (isHeaderSelected() && !weekViewModel.hasSelectedDate() && !weekViewModel.hasOnboardingChanged()) {
            regularUseViewModel.trackWeekSessions()
        } else {
            refreshSelection()
        }
    }

    private fun selectPosition(position: Int) {
        regularUseViewModel.trackDateGranularity(position)
    }

    private fun updateSelectDateMessage() {
        if (weekViewModel.isImuSupported()) {
            ViewUtils.showView(binding.selectDateMessage)
        } else {
            ViewUtils.hideView(binding.selectDateMessage)
        }
    }

    private fun observeDateRange() {
        regularUseViewModel.dateSelectionLiveData.observe(viewLifecycleOwner) { pair ->
            if (pair == null) return@observe
            sectionHeader?.selectDate(pair.first)
            highlightAdapter?.selectDate(pair.first)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The sticky event follows the fragment's lifetime, not its view's, and is removed in
        // onDestroy.
        postSticky()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeStickyEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the pager adapter before unbindView nulls the binding, hence the null-tolerant
        // access.
        _binding?.weekPager?.adapter = null
    }

    override fun unbindView() {
        _binding = null
    }

    /**
     * Runs on the main thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(response: EventBusResponse) {
        when (response.key) {
            EventBusKey.HOME_TAB_CHANGE -> {
                // Any other tab value is ignored; tracking is enabled before the header check
                // runs.
                if (response.value == BottomNavItems.REGULAR_USE) {
                    regularUseViewModel.trackingEnabled = true
                    handleHomeTabChange()
                }
            }
            else -> PririrenLog.i("WeekParentFragment", "onEventReceived: " + response.key)
        }
    }

    override fun getPageName(): String? = null
    override fun getTitleResId(): Int? = null

    companion object
}
