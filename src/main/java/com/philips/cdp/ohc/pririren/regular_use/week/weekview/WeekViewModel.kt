/*
 * Loads a week's session models through the presenter and, after each delivery, starts loading the
 * weekly insight for the same range. getData records the week start and clears the current donut
 * list in place, without posting a new value, before asking the presenter. Both the presenter and
 * the insight use case are handed viewModelScope.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.weekview

import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.insights.brushing.InsightRulesManager
import com.philips.cdp.ohc.pririren.regular_use.WeeklyInsightViewModel
import com.philips.cdp.ohc.pririren.regular_use.week.WeeklyBrushingRulesUseCase
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.DonutType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.presenter.WeekViewPresenter
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import java.util.Date

class WeekViewModel(
    val productConfig: CategoryProductInfo,
    private val applicationCache: ApplicationCache,
    private val weekViewPresenter: WeekViewPresenter,
    private val weeklyBrushingRulesUseCase: WeeklyBrushingRulesUseCase
) : WeeklyInsightViewModel(weeklyBrushingRulesUseCase),
    InsightRulesManager.InsightListener {
    fun getData(
        startDate: Date,
        endDate: Date,
        type: List<DonutType> = mutableListOf(
            DonutType.MOUTH_MAP,
            DonutType.FREQUENCY,
            DonutType.TIME,
            DonutType.PRESSURE,
            DonutType.SCRUBBING
        ),
        onSuccess: (weekViewList: ArrayList<WeekViewModel2>) -> Unit
    ) {
        weekStartDate = startDate
        (donutsLiveData.value)?.clear()
        weekViewPresenter.getData(viewModelScope, startDate, endDate, type) { weekViewList ->
            onSuccess(weekViewList)
            // Started only after onSuccess has run, once per presenter callback.
            weeklyBrushingRulesUseCase.loadWeeklyInsight(startDate, endDate, viewModelScope)
        }
    }

    /**
     * A missing device or model number gives an empty string.
     */
    fun getModelNumber(): String = applicationCache.device?.modelNumber.orEmpty()
}
