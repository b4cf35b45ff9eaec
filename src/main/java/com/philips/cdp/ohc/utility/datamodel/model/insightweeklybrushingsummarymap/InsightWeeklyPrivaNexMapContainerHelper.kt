package com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap

import com.philips.cdp.ohc.utility.datamodel.model.BaseContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler

/**
 * Each call puts its arguments into newDataObj under the companion keys and passes a lambda that
 * reads them back and calls the container.
 */
class InsightWeeklyPrivaNexMapContainerHelper(private val insightWeeklyPrivaNexMapContainer: InsightWeeklyPrivaNexMapContainer, taskHandler: TaskHandler) : BaseContainerHelper(taskHandler) {

    /**
     * @param brushingWeekID    = insight BrushingWeek Id
     * @param insightTimestamp  - insight time stamp
     * @param onResponseReceive - OnReceive callback
     * Used to delete Insight details
     */
    fun deleteInsightMap(brushingWeekID: String, insightTimestamp: Long, onResponseReceive: (Any?) -> Unit) {
        val map = newDataObj

        map[INSIGHT_BRUSHING_WEEK_ID] = brushingWeekID
        map[INSIGHT_TIMESTAMP] = insightTimestamp
        addMessageToTaskHandler(map,
                {
                    // These casts must match the types stored above. The timestamp is stored as a
                    // Long, so it casts back to Long.
                    val insightId = it[INSIGHT_BRUSHING_WEEK_ID] as String
                    val timestamp = it[INSIGHT_TIMESTAMP] as Long
                    insightWeeklyPrivaNexMapContainer.deleteInsightMap(insightId, timestamp)
                }, onResponseReceive)
    }

    /**
     * @param onResponseReceive - OnReceive callback
     * Used to get insight to be synced
     */
    fun getWeeklyPrivaNexInsightsToBeSynced(onResponseReceive: (Any?) -> Unit) {
        addMessageToTaskHandler(
                newDataObj,
                {
                    // The value is null if the query failed, or an empty list if nothing is
                    // pending.
                    insightWeeklyPrivaNexMapContainer.getWeeklyPrivaNexInsightsToSync()
                }, onResponseReceive
        )
    }

    /**
     * @param insight           - Insight Map
     * @param onResponseReceive - OnReceive callback
     * Used to store the Insight detail
     */
    fun storeInsight(insight: InsightWeeklyPrivaNexMap, onResponseReceive: (Any?) -> Unit) {
        val map = newDataObj
        map[INSIGHT_WEEKLY_SUMMARY] = insight
        addMessageToTaskHandler(map,
                {
                    val insightToStore = it[INSIGHT_WEEKLY_SUMMARY] as InsightWeeklyPrivaNexMap
                    insightWeeklyPrivaNexMapContainer.insertWeeklyInsightSummary(insightToStore)
                }, onResponseReceive)
    }

    /**
     * @param insightsList      - Insight Map
     * @param onResponseReceive - OnReceive handler
     * Used to store the list of Insight detail to DB
     */
    fun storeInsightInBulk(insightsList: ArrayList<InsightWeeklyPrivaNexMap>, onResponseReceive: (Any?) -> Unit) {
        val map = newDataObj
        map[INSIGHT_WEEKLY_SUMMARY_LIST] = insightsList
        addMessageToTaskHandler(map,
                {
                    // filterIsInstanceTo copies into a new typed list and drops any element of
                    // another type, which avoids an unchecked cast.
                    val insightList = (it[INSIGHT_WEEKLY_SUMMARY_LIST] as ArrayList<*>)
                            .filterIsInstanceTo(ArrayList<InsightWeeklyPrivaNexMap>())
                    insightWeeklyPrivaNexMapContainer.insertWeeklyBulkInsights(insightList)
                }, onResponseReceive)
    }

    /**
     * @param weeklyPrivaNexInsight - insight which was synched
     * @param onResponseReceive            - OnReceive handler
     * Used to update the sinched insight details
     */
    fun updateWeeklyPrivaNexInsightAfterSync(weeklyPrivaNexInsight: InsightWeeklyPrivaNexMap, onResponseReceive: (Any?) -> Unit) {
        // The data map stays empty here. The insight is taken from the enclosing call instead.
        addMessageToTaskHandler(
                newDataObj,
                {
                    insightWeeklyPrivaNexMapContainer.updateWeeklysummaryInsightForCloud(weeklyPrivaNexInsight)
                }, onResponseReceive
        )
    }

    /**
     * @param brushingWeekID      - Insight ID to be updated
     * @param oldInsightTimestamp - current insight timestamp that has to updated
     * @param newInsightTimestamp - new insight timestamp
     * @param onResponseReceive   - OnReceive callback handler
     * used to update weekly insight summary timestamp
     */
    fun updateWeeklySummaryInsightTimestamp(brushingWeekID: String, oldInsightTimestamp: Long, newInsightTimestamp: Long, onResponseReceive: (Any?) -> Unit) {
        val map = newDataObj
        map[INSIGHT_BRUSHING_WEEK_ID] = brushingWeekID
        // The old and new timestamps go under separate keys. Swapping them would look up the row
        // by the new value and leave it unchanged.
        map[INSIGHT_TIMESTAMP_OLD] = oldInsightTimestamp
        map[INSIGHT_TIMESTAMP] = newInsightTimestamp
        addMessageToTaskHandler(map,
                {
                    val insightId = it[INSIGHT_BRUSHING_WEEK_ID] as String
                    val oldTimestamp = it[INSIGHT_TIMESTAMP_OLD] as Long
                    val newTimestamp = it[INSIGHT_TIMESTAMP] as Long
                    insightWeeklyPrivaNexMapContainer.updateWeeklySummaryInsightTimestamp(insightId, oldTimestamp, newTimestamp)
                }, onResponseReceive)
    }

    /**
     * Keys shared by the writing and reading side of each call. They must stay distinct, and
     * INSIGHT_TIMESTAMP holds the new value in timestamp updates.
     */
    companion object {
        const val INSIGHT_WEEKLY_SUMMARY_LIST = "insightList"

        const val INSIGHT_WEEKLY_SUMMARY = "insightWeeklySummary"
        const val INSIGHT_BRUSHING_WEEK_ID = "insightBrushingWeekId"
        const val INSIGHT_TIMESTAMP_OLD = "oldInsightTimestamp"
        const val INSIGHT_TIMESTAMP = "insightTimestamp"
    }
}
