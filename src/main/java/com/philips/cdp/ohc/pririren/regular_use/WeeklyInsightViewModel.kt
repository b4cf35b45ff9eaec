/*
 * Turns weekly brushing insights into per-donut text for the week starting at weekStartDate. The
 * view model registers itself with the rules use case on creation and unregisters in onCleared.
 * loadInsights asks the use case for the range from weekStartDate to endDate within
 * viewModelScope, and results come back through onInsightReady. That callback keeps only
 * CardDetail insights whose week key matches weekStartDate and merges each into the map held by
 * donutsLiveData, one entry per donut type. weekStartDate must be set before loadInsights.
 */
package com.philips.cdp.ohc.pririren.regular_use

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.contentful.vault.Resource
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.contentful.models.CardDetail
import com.philips.cdp.ohc.pririren.insights.brushing.InsightRulesManager
import com.philips.cdp.ohc.pririren.insights.brushing.rules.weekly_rules.WeeklyBucketType
import com.philips.cdp.ohc.pririren.regular_use.week.WeeklyBrushingRulesUseCase
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.DonutType
import com.philips.cdp.ohc.pririren.utils.DateTimeUtils
import java.util.Date
import java.util.HashMap

open class WeeklyInsightViewModel(private val weeklyBrushingRulesUseCase: WeeklyBrushingRulesUseCase) :
    BaseViewModel(), InsightRulesManager.InsightListener {

    val donutsLiveData = MutableLiveData<HashMap<DonutType, Triple<String, DonutType, String>>>()
    lateinit var weekStartDate:Date

    companion object {
        const val donutTypeCount = 8
    }

    init {
        weeklyBrushingRulesUseCase.apply {
            addListener(this@WeeklyInsightViewModel)
            registerRulesCallback()
        }
    }

    /**
     * The when is exhaustive with no else, so adding a WeeklyBucketType value fails compilation
     * until it gets a DonutType here.
     */
    private fun WeeklyBucketType.toDonutType(): DonutType {
        return when (this) {
            WeeklyBucketType.FREQUENCY -> DonutType.FREQUENCY
            WeeklyBucketType.PRESSURE -> DonutType.PRESSURE
            WeeklyBucketType.SCRUBBING -> DonutType.SCRUBBING
            WeeklyBucketType.TIME -> DonutType.TIME
        }
    }

    fun loadInsights(endDate: Date) {
        weeklyBrushingRulesUseCase.loadWeeklyInsight(
            weekStartDate,
            endDate,
            viewModelScope
        )
    }

    override fun onInsightReady(insight: Resource, insightFor: Any) {
        // Insights arriving before a week is chosen are dropped, since there is no key to match
        // them against.
        if (!::weekStartDate.isInitialized) {
            return
        }
        if (insight is CardDetail) {
            // first is a "week|year" key, second the bucket the insight belongs to
            val weekYear = insightFor as Pair<*, *>
            logI(
                "BaseMonthWeekViewModel",
                "WeeklyRulesUseCase>> generated insight Content Details insight: $insight : insightFor: $weekYear"
            )
            // The key is rebuilt as week number, a bar, then the year, and compared as a string,
            // so insights for any other week are ignored.
            val isCurrentWeekAndYear =
                "${DateTimeUtils.getWeekOfYear(weekStartDate)}|${DateTimeUtils.getYear(weekStartDate)}" == weekYear.first
            if (isCurrentWeekAndYear) {
                // A card with a null title adds nothing and leaves the map unchanged.
                insight.title?.let { insightContent ->
                    val donutType = ((weekYear.second as WeeklyBucketType).toDonutType())
                    // A fresh map is built from the current one, so the LiveData gets a new
                    // instance each time; a later insight for the same donut type replaces the
                    // earlier entry.
                    val insightsMap =
                        HashMap<DonutType, Triple<String, DonutType, String>>().apply {
                            donutsLiveData.value?.let { currentMap -> this.putAll(currentMap) }
                            put(donutType, Triple(weekYear.first as String, donutType, insightContent))
                        }
                    donutsLiveData.value = insightsMap
                }
            }
        }
    }

    /**
     * Removing the listener and callback stops the use case from calling back into a cleared view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        weeklyBrushingRulesUseCase.apply {
            removeListener(this@WeeklyInsightViewModel)
            unregisterRulesCallback()
        }
    }
}
