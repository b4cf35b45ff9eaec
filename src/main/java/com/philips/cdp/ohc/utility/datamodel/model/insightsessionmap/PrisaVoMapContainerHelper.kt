/*
 * Sends calls on a PrisaVoMapContainer through the TaskHandler given to the base class instead of
 * calling the container directly. Each method puts its arguments into the map from newDataObj
 * under one of the companion keys. It then passes that map, a lambda that reads the arguments back
 * out and calls the container, and the caller's callback to addMessageToTaskHandler. The lambda's
 * result is whatever the container method returns. The keys are the only link between where a
 * value is stored and where the lambda reads it, so each write and its read must use the same
 * constant.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap

import com.philips.cdp.ohc.utility.datamodel.model.BaseContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler

class PrisaVoMapContainerHelper(private val prisaVoMapContainer: PrisaVoMapContainer, taskHandler: TaskHandler)
    : BaseContainerHelper(taskHandler) {

    /**
     * Keys shared by the packing code and the lambdas. If a value goes in under the wrong key, the
     * lookup in the lambda yields nothing and the non-null cast there fails.
     */
    companion object {
        const val SESSION_TIME_STAMP = "session_timestamp"
        const val INSIGHT_SESSION_MAP = "prisaVoSummary"
        const val INSIGHT_SESSION_MAP_LIST = "insightsSessionSummaryList"
    }

    fun getInsightMapUsingSessionTimeStamp(timeStamp: String, onResponseReceive: (Any) -> Unit) {
        val objectHashMap = newDataObj
        objectHashMap[SESSION_TIME_STAMP] = timeStamp
        addMessageToTaskHandler(objectHashMap,
                { map -> prisaVoMapContainer.getInsightMapBasedSessionTimeStamp(map[SESSION_TIME_STAMP] as String) }, onResponseReceive)
    }


    /**
     * Nothing is added to the map, because the lambda ignores its argument and the container call
     * takes no input.
     */
    fun getSessionInsightsToBeSynced(onResponseReceive: (Any) -> Unit) {
        addMessageToTaskHandler(newDataObj, { prisaVoMapContainer.getSessionInsightToBeSynced() }, onResponseReceive)
    }

    fun storeInsight(insight: PrisaVoMap, onResponseReceive: (Any) -> Unit) {
        val objectHashMap = newDataObj
        objectHashMap[INSIGHT_SESSION_MAP] = insight
        addMessageToTaskHandler(objectHashMap,
                { map -> prisaVoMapContainer.insertSessionInsight(map[INSIGHT_SESSION_MAP] as PrisaVoMap) }, onResponseReceive)
    }

    /**
     * The list is read back from the map as an untyped ArrayList. Only PrisaVoMap elements
     * are kept, and any others are dropped instead of failing the cast.
     */
    fun storeInsightInBulk(insightsList: ArrayList<PrisaVoMap>, onResponseReceive: (Any) -> Unit) {
        val objectHashMap = newDataObj
        objectHashMap[INSIGHT_SESSION_MAP_LIST] = insightsList
        addMessageToTaskHandler(objectHashMap,
                { map -> prisaVoMapContainer.insertBulkSessionInsight(((map[INSIGHT_SESSION_MAP_LIST]) as ArrayList<*>).filterIsInstanceTo(ArrayList<PrisaVoMap>())) }, onResponseReceive)
    }

    /**
     * The insight goes to the cloud update under the same key that storeInsight uses. The task
     * casts it back to PrisaVoMap.
     */
    fun updateSessionInsightMapForCloud(insight: PrisaVoMap, onResponseReceive: (Any) -> Unit) {
        val objectHashMap = newDataObj
        objectHashMap[INSIGHT_SESSION_MAP] = insight
        addMessageToTaskHandler(objectHashMap,
                { map -> prisaVoMapContainer.updateSessionInsightMapForCloud(map[INSIGHT_SESSION_MAP] as PrisaVoMap) }, onResponseReceive)
    }
}
