/*
 * Loads the sessions in a date header's range through the repository and turns them into one week
 * chart model for the metric named by the header's title. getData asks
 * RegularUseDataRepo.fetchSessions2 for the range and works out whether the range ends in the
 * current week. It then picks one of four builders by title. Each builder copies the session map
 * and passes it, with the current time and the current-week flag, to one metric presenter, then
 * wraps that presenter's model in a one-element list for the caller.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.weekViewPopOver

import util.calendar.isSameWeekAsToday
import util.calendar.setDate
import com.philips.cdp.ohc.pririren.regular_use.date_section_header.DateHeaderModel
import com.philips.cdp.ohc.pririren.regular_use.models.ProgressReportSessionType
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.presenter.BrushingTimePresenter
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.presenter.FrequencyPresenter
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.presenter.PressurePresenter
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.presenter.ScrubbingPresenter
import com.philips.cdp.ohc.pririren.utils.DateTimeUtils
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import io.reactivex.disposables.Disposable as CancelableRequest
import java.util.Calendar
import java.util.TreeMap

class MonthWeekViewPresenter(private val regularUseDataRepo: RegularUseDataRepo) {

    private var pendingRequest : CancelableRequest? = null

    private fun buildDailyWeekViews(data: TreeMap<String, ArrayList<SessionDataWithSummary>>, currentDate: Calendar, isCurrentWeek: Boolean): ArrayList<WeekViewModel2> {
        // The putAll copy is shallow: the presenter gets its own TreeMap with the same sorted
        // keys, but the session lists inside are the caller's own lists, so changes to them show
        // on both sides.
        val mData = TreeMap<String, ArrayList<SessionDataWithSummary>>()
        mData.putAll(data)
        val weekViews = arrayListOf<WeekViewModel2>()
        weekViews.add(
                FrequencyPresenter().buildModel(
                        mData,
                        currentDate,
                        isCurrentWeek
                )
        )
        return weekViews
    }

    /**
     * Same copy-and-wrap steps as buildDailyWeekViews, but the model comes from
     * BrushingTimePresenter.buildWeekModel.
     */
    private fun buildTimeWeekViews(data: TreeMap<String, ArrayList<SessionDataWithSummary>>, currentDate: Calendar, isCurrentWeek: Boolean): ArrayList<WeekViewModel2> {
        val mData = TreeMap<String, ArrayList<SessionDataWithSummary>>()
        mData.putAll(data)
        val weekViews = arrayListOf<WeekViewModel2>()
        weekViews.add(
                BrushingTimePresenter().buildWeekModel(
                        mData,
                        currentDate,
                        isCurrentWeek
                )
        )
        return weekViews
    }

    /**
     * Same copy-and-wrap steps as buildDailyWeekViews, but the model comes from
     * ScrubbingPresenter.buildWeekModel.
     */
    private fun buildScrubbingWeekViews(data: TreeMap<String, ArrayList<SessionDataWithSummary>>, currentDate: Calendar, isCurrentWeek: Boolean): ArrayList<WeekViewModel2> {
        val mData = TreeMap<String, ArrayList<SessionDataWithSummary>>()
        mData.putAll(data)
        val weekViews = arrayListOf<WeekViewModel2>()
        weekViews.add(
                ScrubbingPresenter().buildWeekModel(
                        mData,
                        currentDate,
                        isCurrentWeek
                )
        )
        return weekViews
    }

    /**
     * Same copy-and-wrap steps as buildDailyWeekViews, but the model comes from
     * PressurePresenter.buildModel.
     */
    private fun buildPressureWeekViews(data: TreeMap<String, ArrayList<SessionDataWithSummary>>, currentDate: Calendar, isCurrentWeek: Boolean): ArrayList<WeekViewModel2> {
        val mData = TreeMap<String, ArrayList<SessionDataWithSummary>>()
        mData.putAll(data)
        val weekViews = arrayListOf<WeekViewModel2>()
        weekViews.add(
                PressurePresenter().buildModel(
                        mData,
                        currentDate,
                        isCurrentWeek
                )
        )
        return weekViews
    }

    /**
     * Results arrive only through onSuccess, from inside the repository callback, so it runs
     * whenever fetchSessions2 calls back. If the title matches none of the four session types,
     * onSuccess is never called.
     */
    fun getData(dateModel: DateHeaderModel, onSuccess: (ArrayList<WeekViewModel2>) -> Unit) {

        regularUseDataRepo.fetchSessions2(dateModel.start, dateModel.end) { it ->

            val isCurrentWeek = DateTimeUtils.toCalendar(Calendar.getInstance()).setDate(dateModel.end).isSameWeekAsToday()
            val title = dateModel.title;


            // Titles are compared with the enum constants' toString() text, so the header title
            // must carry exactly that text for a branch to run.
            if(title == ProgressReportSessionType.BRUSHING_DAILY.toString()){
                // currentDate is read when the callback runs, not when getData was called.
                val currentDate =  DateTimeUtils.toCalendar(Calendar.getInstance())
                onSuccess(buildDailyWeekViews(it, currentDate, isCurrentWeek))
            } else if(title == ProgressReportSessionType.BRUSHING_TIME.toString()){
                val currentDate = DateTimeUtils.toCalendar(Calendar.getInstance())
                onSuccess(buildTimeWeekViews(it, currentDate,isCurrentWeek))
            }
            else if(title == ProgressReportSessionType.RIGHT_PRESSURE.toString()){
                val currentDate = DateTimeUtils.toCalendar(Calendar.getInstance())
                onSuccess(buildPressureWeekViews(it, currentDate,isCurrentWeek))
            }
           else if(title == ProgressReportSessionType.GENTLE_SCRUBBING.toString()){
                val currentDate = DateTimeUtils.toCalendar(Calendar.getInstance())
                onSuccess(buildScrubbingWeekViews(it, currentDate,isCurrentWeek))
            }

        }
    }

    fun cancelPendingRequest() {
        pendingRequest?.dispose()
    }

}
