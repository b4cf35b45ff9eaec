/*
 * Keeps the month screen's state in LiveData: seven month headers, the selected header and the
 * month's weeks. loadCurrentWeeks fills the headers so that they end at the current month.
 * loadMonthData asks the presenter for sessions across the span of the given weeks, and fills in
 * the sessions of each week that has already started. It then hands a list of chart states to the
 * caller. When the calendar is enabled, selectedDate must be set before loadMonthData runs.
 */
package com.philips.cdp.ohc.pririren.regular_use.month

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.pririren.regular_use.date_section_header.DateHeaderModel
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthSessionModelType
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthWeekModel
import com.philips.cdp.ohc.pririren.regular_use.month.presenter.MonthCalendarItems
import com.philips.cdp.ohc.pririren.regular_use.month.presenter.MonthViewPresenter
import com.philips.cdp.ohc.pririren.utils.DateTimeUtils
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import app.progressreport.ProgressReportState
import java.util.Calendar
import java.util.TreeMap

class MonthViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val presenter: MonthViewPresenter,
    private val calendarSessionPresenter: MonthCalendarItems
) : ViewModel() {

    val dateHeaders = MutableLiveData<ArrayList<DateHeaderModel>>(arrayListOf())
    val selectedDate = MutableLiveData<DateHeaderModel>()
    val monthWeeks = MutableLiveData<ArrayList<MonthWeekModel>>()
    /**
     * The onboarded-device count is read once, at construction; hasDevicesOnboardedChanged
     * compares against this value and then replaces it.
     */
    private var lastDevicesOnboarded = sharedPreferencesHelper.onboardingPreference.devicesOnboarded

    private fun createWeekBars(monthWeekList: ArrayList<MonthWeekModel>): ProgressReportState {
        return presenter.getFrequencyData(monthWeekList)
    }

    private fun createWeekTitles(monthWeekList: ArrayList<MonthWeekModel>): ProgressReportState {
        return presenter.getDurationData(monthWeekList)
    }

    /**
     * The order is fixed: calendar (if enabled), frequency, duration, pressure, then scrubbing (if
     * enabled), so the list holds three to five states; 4 is only the starting capacity.
     */
    private fun buildModelList(
        monthWeekList: ArrayList<MonthWeekModel>,
        fullData: TreeMap<String, ArrayList<SessionDataWithSummary>?>
    ): ArrayList<ProgressReportState> {
        val list = ArrayList<ProgressReportState>(4)
        var calendarColored: ProgressReportState? = null
        if (PreferenceUtils.isCalendarEnabled()) {
            calendarColored = ProgressReportState()
            // The !! throws if no month has been selected; the start of the selected header and
            // all fetched sessions go to the calendar builder.
            calendarColored.extra = this.calendarSessionPresenter.buildMonthItems(
                this.selectedDate.value!!.start,
                fullData
            )
            calendarColored.chartType = MonthSessionModelType.CALENDAR
        }
        calendarColored?.let { list.add(it) }
        list.add(createWeekBars(monthWeekList))
        list.add(createWeekTitles(monthWeekList))
        list.add(createWeekValues(monthWeekList))
        if (PreferenceUtils.isExtraDataEnabled()) {
            list.add(createWeekExtras(monthWeekList))
        }
        return list
    }

    private fun createWeekValues(monthWeekList: ArrayList<MonthWeekModel>): ProgressReportState {
        return presenter.getPressureData(monthWeekList)
    }

    private fun createWeekExtras(monthWeekList: ArrayList<MonthWeekModel>): ProgressReportState {
        return presenter.getScrubbingData(monthWeekList)
    }

    fun loadMonthData(
        monthWeekList: ArrayList<MonthWeekModel>,
        onSuccess: (monthData: ArrayList<ProgressReportState>) -> Unit
    ) {
        // The list must not be empty, since index 0 is read; the fetched range runs from the first
        // week's start to the last week's end.
        this.presenter.getData(
            monthWeekList[0].weekStart,
            monthWeekList[monthWeekList.size - 1].weekEnd
        ) {
            // Only weeks that have already started get their sessions filled in
            monthWeekList.forEach { week ->
                if (week.weekStart <= DateTimeUtils.toCalendar(Calendar.getInstance()).time) {
                    // This mutates the caller's week models in place, so weeks that have not
                    // started keep whatever sessions they already held.
                    week.sessions = this.presenter.filterSessions(week.weekStart, week.weekEnd, it)
                }
            }
            // The charts are built inside the presenter's callback, only after every started week
            // has its sessions.
            onSuccess(
                buildModelList(
                    monthWeekList,
                    it
                )
            )
        }
    }

    // Returns whether the number of onboarded devices changed since the last check
    fun hasDevicesOnboardedChanged(): Boolean {
        val currentCount = sharedPreferencesHelper.onboardingPreference.devicesOnboarded
        val changed = lastDevicesOnboarded != currentCount
        // Storing the new count means a second call returns false until the count changes again.
        lastDevicesOnboarded = currentCount
        return changed
    }

    fun loadCurrentWeeks() {
        val commonDate = DateTimeUtils.toCalendar(Calendar.getInstance())
        // LiveData.value must be set on the main thread.
        dateHeaders.value = createDateHeaders(commonDate)
    }

    // Builds headers for the last seven months, oldest first
    fun createDateHeaders(today: Calendar): ArrayList<DateHeaderModel> {
        val headers = mutableListOf<DateHeaderModel>()
        // The loop runs from 0 to 6, which is seven months, including the current one.
        val total = 7 - 1

        // Starting from March, the loop collects March, February and so on back to the previous
        // September. The passed Calendar is mutated and ends up seven months earlier.
        for (i in 0..total) {
            val monthRange = DateTimeUtils.getMonthRange(today.time)
            val formattedHeader = DateTimeUtils.formatMonthHeader(monthRange.first)

            headers.add(
                DateHeaderModel(
                    formattedHeader,
                    monthRange.first,
                    monthRange.second
                )
            )

            // Move back 1 month
            today.add(Calendar.MONTH, -1)
        }
        // Reversing the list puts the oldest month first and the current month last.
        headers.reverse()
        return ArrayList(headers)
    }

    companion object
}
