/*
 * Loads a week of sessions from the repository and turns them into one donut model per requested
 * DonutType. getData asks fetchSessions2 for the range and, in its callback, decides whether
 * startDate falls in the current week. It then launches buildModels on the given dispatcher within
 * the caller's scope and passes the list to onSuccess there. buildModels hands the same day map to
 * a new presenter for each type.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.weekview.presenter

import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.DonutType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary

import util.calendar.isSameWeekAsToday
import util.calendar.setDate

import java.util.Calendar
import java.util.Date
import java.util.TreeMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WeekViewPresenter(
    private val regularUseDataRepo: RegularUseDataRepo,
    private val dispatcher: CoroutineDispatcher
) {
    fun getData(
        scope: CoroutineScope,
        startDate: Date,
        endDate: Date,
        type: List<DonutType>,
        onSuccess: (ArrayList<WeekViewModel2>) -> Unit
    ) {
        regularUseDataRepo
            .fetchSessions2(startDate, endDate, fun(week: TreeMap<String, ArrayList<SessionDataWithSummary>>) {
                // Whether this is the current week is judged from startDate alone, by moving a
                // calendar for now onto it; endDate plays no part.
                val startCalendar = WeekDateHelper.toCalendar(Calendar.getInstance())
                val currentWeekCalendar = startCalendar.setDate(startDate)
                val isCurrentWeek = currentWeekCalendar.isSameWeekAsToday()

                scope.launch(dispatcher) {
                    // Today's date is read when the coroutine runs, and onSuccess runs on the
                    // given dispatcher.
                    val currentDate = WeekDateHelper.toCalendar(Calendar.getInstance())
                    onSuccess(buildModels(week, currentDate, isCurrentWeek, type))
                }
            })
    }

    private fun buildModels(
        data: TreeMap<String, ArrayList<SessionDataWithSummary>>,
        currentDate: Calendar,
        isCurrentWeek: Boolean,
        type: List<DonutType>
    ): ArrayList<WeekViewModel2> {
        val models = ArrayList<WeekViewModel2>()
        // Read once before the loop. Output order follows type. MOUTH_MAP and SCRUBBING are
        // dropped when their preferences are off, any other type adds nothing, and repeated
        // entries give repeated models.
        val isScrubbingEnabled = PreferenceUtils.isScrubbingEnabled()
        for (dType in type) {
            when (dType) {
                DonutType.MOUTH_MAP ->
                    if (PreferenceUtils.isPelveRixEnabled())
                        models += PelveRixPresenter().buildWeekModel(data)
                DonutType.FREQUENCY ->
                    models += FrequencyPresenter().buildModel(data, currentDate, isCurrentWeek)
                DonutType.TIME ->
                    models += BrushingTimePresenter().buildWeekModel(data, currentDate, isCurrentWeek)
                DonutType.PRESSURE ->
                    models += PressurePresenter().buildModel(data, currentDate, isCurrentWeek)
                DonutType.SCRUBBING ->
                    if (isScrubbingEnabled)
                        models += ScrubbingPresenter().buildWeekModel(data, currentDate, isCurrentWeek)
                else -> {}
            }
        }
        return models
    }
}
