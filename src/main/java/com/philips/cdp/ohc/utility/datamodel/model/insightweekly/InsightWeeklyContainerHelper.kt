/*
 * Sends each InsightWeeklyContainer operation through the TaskHandler from BaseContainerHelper
 * rather than calling the container directly. Each method stores its arguments in the map from
 * newDataObj under the companion keys. It then passes that map, a lambda that reads them back and
 * calls the matching container method, and the caller's callback to addMessageToTaskHandler. The
 * lambda's result is what the container returns: a row count, an inserted Uri or a list of
 * InsightWeekly.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insightweekly

import com.philips.cdp.ohc.utility.datamodel.model.BaseContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler

class InsightWeeklyContainerHelper(private val insightWeeklyContainer: InsightWeeklyContainer, taskHandler: TaskHandler) : BaseContainerHelper(taskHandler) {

    /**
     * WEEK_ID and WEEK_INSIGHT are both read in updateInsightsforWeekId, so each key must hold its
     * own value in one map.
     */
    companion object {
        const val WEEK_ID = "weekID"
        const val WEEK_INSIGHT = "weekInsight"
        const val WEEK_INSIGHT_LIST = "weekInsightList"
    }

    fun deleteWeeklyForRange(brushingWeekID: String, onResponseReceive: (Any) -> Unit) {
        val objectHashMap = newDataObj
        objectHashMap[WEEK_ID] = brushingWeekID
        addMessageToTaskHandler(objectHashMap,
                { map -> insightWeeklyContainer.deleteWeeklyInsight(map[WEEK_ID] as String) }, onResponseReceive)
    }

    fun getWeeklyInsightForWeekId(brushingWeekID: String, onResponseReceive: (Any) -> Unit) {
        val objectHashMap = newDataObj
        objectHashMap[WEEK_ID] = brushingWeekID
        addMessageToTaskHandler(objectHashMap,
                { map -> insightWeeklyContainer.getInsightForWeekID(map[WEEK_ID] as String) }, onResponseReceive)
    }

    /**
     * Nothing is added to the map. The lambda reads the insightWeeklyToBeSynced getter, which
     * queries the unsynced rows at the moment it runs.
     */
    fun getWeeklyInsightsToBeSynced(onResponseReceive: (Any) -> Unit) {
        val objectHashMap = newDataObj
        addMessageToTaskHandler(objectHashMap,
                { insightWeeklyContainer.insightWeeklyToBeSynced }, onResponseReceive)
    }

    /**
     * The list is read back as ArrayList<*> and filtered to its InsightWeekly elements, so any
     * other elements are dropped. If nothing is left, the container skips the insert and returns
     * 0.
     */
    fun insertBulkWeeklyInsight(weekInsightList: ArrayList<InsightWeekly>, onResponseReceive: (Any) -> Unit) {
        val objectHashMap = newDataObj
        objectHashMap[WEEK_INSIGHT_LIST] = weekInsightList
        addMessageToTaskHandler(objectHashMap,
                { map -> insightWeeklyContainer.insertWeeklyBulkInsights(((map[WEEK_INSIGHT_LIST]) as ArrayList<*>).filterIsInstanceTo(ArrayList<InsightWeekly>())) }, onResponseReceive)
    }

    fun storeWeeklyInsight(weekInsight: InsightWeekly, onResponseReceive: (Any) -> Unit) {
        val objectHashMap = newDataObj
        objectHashMap[WEEK_INSIGHT] = weekInsight
        addMessageToTaskHandler(objectHashMap,
                { map -> insightWeeklyContainer.insertWeeklyInsight(map[WEEK_INSIGHT] as InsightWeekly) }, onResponseReceive)
    }

    /**
     * The ID picks the row and the insight supplies the new values, so the two may refer to
     * different weeks.
     */
    fun updateInsightsforWeekId(brushingWeekID: String, weekInsight: InsightWeekly, onResponseReceive: (Any) -> Unit) {
        val objectHashMap = newDataObj
        objectHashMap[WEEK_ID] = brushingWeekID
        objectHashMap[WEEK_INSIGHT] = weekInsight
        addMessageToTaskHandler(objectHashMap,
                { map -> insightWeeklyContainer.updateWeeklyInsightForWeek(map[WEEK_ID] as String, map[WEEK_INSIGHT] as InsightWeekly) }, onResponseReceive)
    }

    /**
     * The insight is not put in the map. The lambda captures insightWeekly directly, and the map
     * stays as newDataObj gave it.
     */
    fun updateMomentsInsightWeeklyToSync(insightWeekly: InsightWeekly, onResponseReceive: (Any) -> Unit) {
        val objectHashMap = newDataObj
        addMessageToTaskHandler(objectHashMap,
                { insightWeeklyContainer.updateWeeklyInsightForCloud(insightWeekly) }, onResponseReceive)
    }
}
