package com.philips.cdp.ohc.utility.datamodel.model.insightgeneric

import com.philips.cdp.ohc.utility.datamodel.model.BaseContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler

/**
 * Wraps InsightContainer calls the same way. Arguments go into a data object under the companion
 * keys, and the lambda reads them back before the result is passed to onResponseReceive.
 */
class InsightContainerHelper(private val insightContainer: InsightContainer, taskHandler: TaskHandler) : BaseContainerHelper(taskHandler) {

    companion object {
        internal const val INSIGHT = "insight"
        internal const val INSIGHT_LIST = "insightList"
        internal const val WEEK_ID = "weekId"
        /**
         * BUCKET_IDS is written as a List in one method and as an ArrayList in another. Each
         * reader casts to the type its own method stored.
         */
        internal const val BUCKET_IDS = "bucketIds"
        internal const val BUCKET_ID = "bucketId"
        internal const val TIME_STAMP = "timeStamp"
    }

    /**
     * Get insights which are yet to be synced
     */

    fun getInsightToBeSynced(onResponseReceive: (okc: Any) -> Unit) {
        // The query takes no arguments, so nothing is put into the data object.
        addMessageToTaskHandler(newDataObj, {
            insightContainer.insightToBeSynced
        }, onResponseReceive)
    }

    /**
     * utility method which inserts insight object into table
     * @param insight: insight object which needs to be stored
     */
    fun storeInsight(insight: Insight, onResponseReceive: (okc: Any) -> Unit) {
        with(newDataObj) {
            this[INSIGHT] = insight
            addMessageToTaskHandler(this, {
                insightContainer.insertInsightOfTypeGeneric(it[INSIGHT] as Insight)
            }, onResponseReceive)
        }
    }

    /**
     * utility method to insert list of insigts into table
     * @param insightsList: list of generic insights which needs to be stored
     */
    fun storeInsightInBulk(insightsList: ArrayList<Insight>, onResponseReceive: (okc: Any) -> Unit) {
        with(newDataObj) {
            this[INSIGHT_LIST] = insightsList
            addMessageToTaskHandler(this, {
                // The element type is lost in storage. The list is rebuilt as ArrayList<Insight>,
                // skipping any element that is not an Insight.
                insightContainer.insertBulkInsights((it[INSIGHT_LIST] as ArrayList<*>).filterIsInstanceTo(ArrayList<Insight>()))
            }, onResponseReceive)
        }
    }

    /**
     * utility method to reset weekly insight first day of week
     * @param bucketIDs: list of bucketIDs which needs to be updated for weekly insights
     */
    fun resetWeeklyInsightFirstDayOfWeek(bucketIDs: List<String>, onResponseReceive: (okc: Any) -> Unit) {
        with(newDataObj) {
            this[BUCKET_IDS] = bucketIDs
            addMessageToTaskHandler(this, {
                // This method stores a List, not an ArrayList, so the cast is to List<*>. The
                // elements are then copied into a typed ArrayList<String>.
                insightContainer.resetWeeklyInsightFirstDayOfWeek((it[BUCKET_IDS] as List<*>).filterIsInstanceTo(ArrayList<String>()))
            }, onResponseReceive)
        }
    }

    /**
     * update insight table for existing insights
     * @param insight: insight which need to be edited in the table
     */
    fun updateInsightContents(insight: Insight, onResponseReceive: (okc: Any) -> Unit) {
        with(newDataObj) {
            this[INSIGHT] = insight
            addMessageToTaskHandler(this, {
                insightContainer.updateInsightContents(it[INSIGHT] as Insight)
            }, onResponseReceive)
        }
    }

    /**
     *  Updates the cloud sync related values of the insight
     */
    fun updateMomentToSyncValues(insight: Insight, onResponseReceive: (okc: Any) -> Unit) {
        with(newDataObj) {
            this[INSIGHT] = insight
            addMessageToTaskHandler(this, {
                insightContainer.updateInsightForCloud(it[INSIGHT] as Insight)
            }, onResponseReceive)
        }
    }

    /**
     * Delete insight using bucketID and time stamp
     * @param bucketId: insight having particular bucketID should be deleted
     */
    fun deleteInsightUsingBucketIdAndTimeStamp(bucketId: String, timeStamp: Long, onResponseReceive: (okc: Any) -> Unit) {
        with(newDataObj) {
            this[BUCKET_ID] = bucketId
            this[TIME_STAMP] = timeStamp
            addMessageToTaskHandler(this, {
                // Both keys are set just above from the String and Long parameters, so these casts
                // match what was stored.
                insightContainer.deleteInsight(it[BUCKET_ID] as String, it[TIME_STAMP] as Long)
            }, onResponseReceive)
        }
    }

    /**
     * Get insight using bucketID and time stamp
     * @param bucketId: bucketID of the insight
     */
    fun getInsightUsingBucketIdAndTimeStamp(bucketId: String, timeStamp: Long, onResponseReceive: (okc: Any) -> Unit) {
        with(newDataObj) {
            this[BUCKET_ID] = bucketId
            this[TIME_STAMP] = timeStamp
            addMessageToTaskHandler(this, {
                // Uses the same key pair as the delete, so both look up an insight by the same
                // bucketId and timeStamp.
                insightContainer.getInsightBasedBucketIdAndTimeStamp(it[BUCKET_ID] as String, it[TIME_STAMP] as Long)
            }, onResponseReceive)
        }
    }

    /**
     * Get insight using bucketID
     * @param bucketIDs: insight having particular generic bucketID
     * @param brushingWeekID: insight having particular brushig bucketID for generic weekly insight
     */
    fun getInsightFromInsightMap(bucketIDs: ArrayList<String>, brushingWeekID: String, onResponseReceive: (okc: Any) -> Unit) {
        with(newDataObj) {
            this[BUCKET_IDS] = bucketIDs
            this[WEEK_ID] = brushingWeekID
            addMessageToTaskHandler(this, {
                // The bucket list and week id travel in one data object. Any non-String bucket
                // entry is dropped while the list is retyped.
                insightContainer.getInsightFromInsightMapForBucketIDList((it[BUCKET_IDS] as ArrayList<*>).filterIsInstanceTo(ArrayList<String>()), it[WEEK_ID] as String)
            }, onResponseReceive)
        }
    }
}
