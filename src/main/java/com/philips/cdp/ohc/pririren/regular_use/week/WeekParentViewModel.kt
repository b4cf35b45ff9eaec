/*
 * Holds the shared state of the week screen: the selected date and header, the list of 25 weekly
 * headers, and the fragment classes for the pager. dayChangeFlag is set to true by the day-change
 * receiver and when the app returns to the foreground on a different calendar day. Moving to the
 * background resets it to false. Both listeners are registered in init and removed in onCleared.
 * hasOnboardingChanged compares the onboarding preference with a snapshot and refreshes that
 * snapshot.
 */
package com.philips.cdp.ohc.pririren.regular_use.week

import androidx.lifecycle.MutableLiveData
import com.philips.cdp.ohc.pririren.AppStatusObserver
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.insights.DayChangeBroadcastReceiver
import com.philips.cdp.ohc.pririren.regular_use.date_section_header.DateHeaderModel
import com.philips.cdp.ohc.pririren.regular_use.week.dayview.DayViewFragment
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.WeekViewFragment
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import brushing.format.DateFormatter
import dateutils.isSameCalendarDayAs
import tracking.RegularUseAnalytics
import java.util.Calendar
import java.util.Date

open class WeekParentViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val appLifecycleObserver: AppStatusObserver,
    private val dayChangeBroadcastReceiver: DayChangeBroadcastReceiver
) : BaseViewModel(), AppStatusObserver.AppStatusListener {

    /**
     * Starts at construction time and moves forward only when onAppForeground detects a new day.
     */
    private var lastForegroundDate = Date()

    val dayChangeFlag = MutableLiveData(false)

    // Live data to hold the selected date
    val selectedDate = MutableLiveData<Date?>()

    val selectedHeader = MutableLiveData<DateHeaderModel?>()

    val dayHeaders = MutableLiveData(ArrayList<DateHeaderModel>())

    /**
     * Snapshot taken at construction. Because hasOnboardingChanged overwrites it, each change is
     * reported only once.
     */
    private var lastDevicesOnboarded = sharedPreferencesHelper.onboardingPreference.devicesOnboarded

    /**
     * The list order gives the pager positions: 0 is the week view and 1 is the day view.
     */
    val fragmentClasses =
        arrayListOf<Class<*>>(WeekViewFragment::class.java, DayViewFragment::class.java)

    init {
        registerAppLifecycle()
        registerDayChangeReceiver()
    }

    private fun registerAppLifecycle() {
        appLifecycleObserver.addListener(this)
    }

    private fun registerDayChangeReceiver() {
        dayChangeBroadcastReceiver.registerObserver(this) {
            // Sets the value directly, while the lifecycle callbacks below use postValue.
            dayChangeFlag.value = true
        }
    }

    /**
     * Collects start, start plus one day, and so on, for as long as isOnOrBefore(end, current)
     * holds. If the check fails for start itself, the list is empty. The calendar's time is
     * overwritten with start, so only its other settings come from toCalendar.
     */
    fun getDatesBetween(start: Date, end: Date): ArrayList<Date> {
        val dates = ArrayList<Date>()
        val calendar = WeekDateHelper.toCalendar(Calendar.getInstance())
        calendar.time = start

        while (DateFormatter.isOnOrBefore(end, calendar.time)) {
            dates.add(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return dates
    }

    // True when a day is currently selected.
    fun hasSelectedDate(): Boolean = selectedDate.value != null

    /**
     * If the value inside shared preference is changed then isOnboardingChanged = true
     * else isOnboardingChanged = false
     */
    fun hasOnboardingChanged(): Boolean {
        val currentDevicesOnboarded =
            sharedPreferencesHelper.onboardingPreference.devicesOnboarded
        // For example, if the snapshot holds 1 and the preference now holds 2, this returns true
        // once and returns false on the next call.
        val isOnboardingChanged = lastDevicesOnboarded != currentDevicesOnboarded
        lastDevicesOnboarded = currentDevicesOnboarded
        return isOnboardingChanged
    }

    fun isImuSupported() = PririrenUtils.getOnBoardedFeature().isIMUSupported

    fun refreshDayHeaders() {
        // Clears the selection first, so observers see null before the new headers arrive.
        selectDate(null)
        // Generate the list of headers for the defined range (25 weeks)
        val currentDate = WeekDateHelper.toCalendar(Calendar.getInstance())
        val headerList = buildDayHeaders(currentDate)
        dayHeaders.value = headerList
    }

    fun selectDate(date: Date?) {
        date?.let {
            RegularUseAnalytics.trackAction("sendData", "dateGranularity", "day")
        }
        selectedDate.value = date
    }

    /**
     * Mutates the passed Calendar, leaving it 25 weeks earlier. refreshDayHeaders passes a fresh
     * instance.
     */
    fun buildDayHeaders(
        today: Calendar,
    ): ArrayList<DateHeaderModel> {

        val monthHeaders = arrayListOf<DateHeaderModel>()

        repeat(25) {
            // Each pass labels the week containing the calendar's current time, then steps back
            // one week.
            val (start, end) = DateFormatter.getWeekBounds(today.timeInMillis)
            val label = DateFormatter.formatDateRange(
                Date(start),
                Date(end),
            )

            monthHeaders.add(DateHeaderModel(label, Date(start), Date(end)))

            today.add(Calendar.WEEK_OF_YEAR, -1)
        }

        // Reversed so the list runs from oldest to newest. If today is in week W, the result is
        // W-24 through W, with the current week last.
        return ArrayList(monthHeaders.reversed())
    }


    companion object {}

    override fun onAppBackground() {
        dayChangeFlag.postValue(false)
    }

    override fun onAppForeground() {

        val now = Date()

        // Day changed while app was in background
        if (!now.isSameCalendarDayAs(lastForegroundDate)) {

            // postValue is used because this callback may not run on the main thread.
            dayChangeFlag.postValue(true)

            lastForegroundDate = now
        }
    }

    /**
     * Undoes both registrations made in init.
     */
    override fun onCleared() {
        super.onCleared()
        appLifecycleObserver.removeListener(this)
        dayChangeBroadcastReceiver.unregisterObserver(this)
    }
}
