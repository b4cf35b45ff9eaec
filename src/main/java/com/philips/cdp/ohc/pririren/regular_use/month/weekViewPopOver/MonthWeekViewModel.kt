/*
 * Loads one week's rows through MonthWeekViewPresenter, then that week's insights through the
 * inherited WeeklyInsightViewModel. It also builds the header's date-range text and cancels
 * pending presenter requests when the model is cleared.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.weekViewPopOver

import com.philips.cdp.ohc.pririren.regular_use.WeeklyInsightViewModel
import com.philips.cdp.ohc.pririren.regular_use.date_section_header.DateHeaderModel
import com.philips.cdp.ohc.pririren.regular_use.week.WeeklyBrushingRulesUseCase
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import java.util.Date

class MonthWeekViewModel(
    private val monthWeekViewPresenter: MonthWeekViewPresenter,
    weeklyBrushingRulesUseCase: WeeklyBrushingRulesUseCase
) :
    WeeklyInsightViewModel(weeklyBrushingRulesUseCase) {

    fun loadData(
        dateModel: DateHeaderModel,
        onSuccess: (ArrayList<WeekViewModel2>) -> Unit
    ) {
        // Earlier donuts are cleared in place; nothing happens while the value is null.
        donutsLiveData.value?.clear()
        // Rows reach the caller first; only after that is weekStartDate set and insights loaded up
        // to the week's end.
        monthWeekViewPresenter.getData(dateModel, onSuccess = { weekData ->
            onSuccess(weekData)
            weekStartDate = dateModel.start
            loadInsights(endDate = dateModel.end)
        })
    }

    fun formatDateRange(start: Date, end: Date): String {
        // A same-year range prints the year only once, after the end date.
        val dateFormat =
            if (WeekDateHelper.isSameYear(start, end)) {
                "MMM d"
            } else {
                "MMM d, yyyy"
            }

        val startStr = PririrenDateUtils.formatMillis(start.time, dateFormat)
        val endStr =
            PririrenDateUtils.formatMillis(
                end.time,
                "MMM d, yyyy"
            )
        return "$startStr - $endStr"
    }

    override fun onCleared() {
        super.onCleared()
        monthWeekViewPresenter.cancelPendingRequest()
    }
}
