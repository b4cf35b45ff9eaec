/*
 * Backs the regular-use screen, holding the week and month page list and the LiveData its
 * observers read for segment, refresh and selected date. When the repository reports new data, a
 * persisted flag is set and a refresh is posted; consumeDataRefreshFlag later reads that flag and
 * clears it. Week session lists are stored only when they cover the current week, and analytics
 * calls go out only while trackingEnabled is true, except a direct trackWeekSessions call.
 * trackWeekSessions must not run before updateWeekSessions has stored a list.
 */
package com.philips.cdp.ohc.pririren.regular_use

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.month.MonthViewFragment
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.regular_use.week.WeekParentFragment
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.pririren.utils.DateTimeUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.launch
import tracking.AverageScoreMapper
import tracking.RegularUseAnalytics
import util.calendar.isSameWeekAsToday
import util.calendar.setDate
import util.calendar.toDayTimestamp
import java.util.Calendar
import java.util.Date

class RegularUseViewModel(
    regularUseDataRepo: RegularUseDataRepo,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel() {
    val segmentLiveData = MutableLiveData<Int>()
    val refreshLiveData = MutableLiveData<Boolean>()
    val dateSelectionLiveData = MutableLiveData<Pair<Date, Int>>()
    /**
     * Each pair holds a title string resource and a fragment class, in the shape
     * RegularUsePagerAdapter takes; list order is page order, so week comes first.
     */
    val segmentItems = arrayListOf<Pair<Int, Class<*>>>(
        Pair(R.string.PROGRESS_VIEW_SEGMENT_WEEK_TITLE, WeekParentFragment::class.java),
        Pair(R.string.PROGRESS_VIEW_SEGMENT_MONTH_TITLE, MonthViewFragment::class.java)
    )
    var trackingEnabled: Boolean = false
    private lateinit var currentWeekSessionModelList: ArrayList<WeekViewModel2>

    init {
        regularUseDataRepo.addListener { onDataRefreshed(this) }
    }

    private fun onDataRefreshed(viewModel: RegularUseViewModel) {
        viewModel.apply {
            sharedPreferencesHelper.dynamicStreamPreference.setIsDataRefreshedForAppTentive(true)
            setRefresh(true)
        }
    }

    /**
     * Read then clear: the stored flag is returned and reset in one call, so a single refresh is
     * reported to only the first caller.
     */
    fun consumeDataRefreshFlag(): Boolean {
        return sharedPreferencesHelper.dynamicStreamPreference.isDataRefreshedForApptentive.also {
            sharedPreferencesHelper.dynamicStreamPreference.setIsDataRefreshedForAppTentive(false)
        }
    }

    fun selectDate(calendar: Calendar, type: Int) {
        // The granularity type travels with the day so observers know whether a week or month view
        // chose it.
        dateSelectionLiveData.value = Pair(Date(calendar.toDayTimestamp()), type)
    }

    fun setRefresh(refresh: Boolean) {
        // viewModelScope runs on the main dispatcher, so the LiveData value is set on the main
        // thread even when the repository listener fires on another thread.
        viewModelScope.launch {
            refreshLiveData.value = refresh
        }
    }

    /**
     * Reads the lateinit list, so calling this before updateWeekSessions has stored one throws.
     */
    fun trackWeekSessions() {
        RegularUseAnalytics.trackAverageScore(AverageScoreMapper.toAverageScore(currentWeekSessionModelList))
    }

    fun trackDateGranularity(type: Int) {
        if (trackingEnabled)
            RegularUseAnalytics.trackAction(
                "sendData",
                "dateGranularity",
                RegularUseAnalytics.periodName(type)
            )
    }

    fun updateWeekSessions(currentWeekSessionModel: ArrayList<WeekViewModel2>, endDate: Date) {
        // Only sessions whose endDate falls in today's week are kept; a list ending in an earlier
        // week leaves the stored list and tracking untouched.
        if (DateTimeUtils.prepareCalendar(Calendar.getInstance())
                .setDate(endDate)
                .isSameWeekAsToday()
        ) {
            this.currentWeekSessionModelList = currentWeekSessionModel
            if (trackingEnabled)
                trackWeekSessions()
        }
    }
}
