/*
 * Stores and reads brushing insights through four container helpers, each of which answers
 * asynchronously through a callback, so every multi-step operation is written as nested callbacks.
 * A session insight is an Insight row plus a PrisaVoMap row that links the insight's creation
 * timestamp to a session timestamp. Reads go through the map first and then look up the insight by
 * bucket and that timestamp. A weekly insight is linked to a brushing week ID by an
 * InsightWeeklyPrivaNexMap row keyed on the same timestamp, so an update must move the map's
 * timestamp together with the insight's. Weekly averages go to a separate weekly container using
 * update, then insert if nothing was updated.
 */
package com.philips.cdp.ohc.pririren.insights.brushing

import android.net.Uri
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.Insight
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.InsightContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMap
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMapContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeekly
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeeklyContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMap
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMapContainerHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.util.Calendar
import java.util.Date

class InsightDBHelper(
    private val insightContainer: InsightContainerHelper,
    private val sessionMapContainer: PrisaVoMapContainerHelper,
    private val weeklySummaryMapContainer: InsightWeeklyPrivaNexMapContainerHelper,
    private val weeklyContainer: InsightWeeklyContainerHelper
) {

    /**Save Session Insight to DB
     * 1. Store new insight with new timestamp.
     * 2. Store relation in session map with insight timestamps and session timestamp
     * */
    fun saveSessionInsightToDB(bucketId: String, ruleId: String, contentfulId: String, sessionTimestamp: Long) {
        // The current time in milliseconds becomes the insight's timestamp and the key that joins
        // it to the session map row built below.
        val insighttimestamp: Long = Date().time
        val prisaVoMap = PrisaVoMap()

        val insight = Insight(bucketId, ruleId, contentfulId, insighttimestamp)
        prisaVoMap.insightTimestamp = insighttimestamp
        prisaVoMap.sessionTimestamp = sessionTimestamp

        // The two stores are issued back to back without waiting for each other, and a null result
        // is only left unlogged, not reported to the caller.
        insightContainer.storeInsight(insight) {
            if (it != null) {
                log("storeInsight :${it as Uri}")
            }
        }

        sessionMapContainer.storeInsight(prisaVoMap) {
            if (it != null) {
                log("storePrisaVoMap :${it as Uri}")
            }
        }
    }

    /** Get Session Insight From DB
     * 1. Get Insight from insightsessionmap table for sessionTimestamp
     * 2. Get contentful id for insight whose timestamp = insightTimestamp from insightsessionmap table*/
    fun getInsightFromDBForTimeStamp(
        bucketId: String,
        sessionTimestamp: Long,
        getCallback: (contentfulId: String?) -> Unit
    ) {
        sessionMapContainer.getInsightMapUsingSessionTimeStamp(sessionTimestamp.toString()) {
            val sessionMaps = it as ArrayList<*>
            log("getInsightFromDBForTimeStamp size :${sessionMaps.size}")
            if (sessionMaps.isEmpty()) {
                getCallback(null)
                return@getInsightMapUsingSessionTimeStamp
            }
            // When a session maps to several rows, the last one in the returned list decides which
            // insight timestamp is looked up.
            val event = sessionMaps.last() as PrisaVoMap
            insightContainer.getInsightUsingBucketIdAndTimeStamp(bucketId, event.insightTimestamp) {
                val insights = it as ArrayList<*>
                // The callback gets null both when the session has no map row and when no insight
                // matches the bucket and timestamp, so callers cannot tell these cases apart.
                if (insights.isEmpty()) getCallback(null) else {
                    val insight = insights.last() as Insight
                    getCallback(insight.contentFulId)
                }
            }
        }
    }

    /**
     * Unlike saveUpdateBrushingInsightToDB, only the last insight found for the week is updated,
     * and the caller gets no completion callback.
     */
    fun saveWeeklyInsightToDB(bucketId: String, ruleId: String, contentfulId: String, brushingWeekID: String) {
        log(">>B4 WEEK Bucket Id   $bucketId")
        insightContainer.getInsightFromInsightMap(arrayListOf(bucketId), brushingWeekID) {
            val insights = it as ArrayList<*>
            log(">>B4 ALL weekly inside $insights")
            if (insights.isEmpty()) {
                log(">>B4 saving contentful IDs $contentfulId")
                createAndSaveWeeklyInsight(bucketId, ruleId, contentfulId, brushingWeekID)
            } else {
                log(">>B4 Updating contentful IDs $contentfulId")
                updateExistingWeeklyInsight(contentfulId, insights.last() as Insight, brushingWeekID)
            }
        }
    }

    /** Save Brushing Insight to DB
     * 1. Get insights of the bucket for the brushing week
     * 2. If there are none, create and save a new insight
     * 3. Otherwise update every existing insight with the new contentful id
     * Then invoke saveCallback.
     * */
    fun saveUpdateBrushingInsightToDB(bucketId: String, ruleId: String, contentfulId: String, brushingWeekID: String, saveCallback: () -> Unit) {
        insightContainer.getInsightFromInsightMap(arrayListOf(bucketId), brushingWeekID) {
            val insights = it as ArrayList<*>
            if (insights.isEmpty()) {
                log("saving contenful IDs $contentfulId")
                createAndSaveWeeklyInsight(bucketId, ruleId, contentfulId, brushingWeekID)
            } else {
                // Every insight found for the bucket and week is given the same new contentful id
                // and its own new timestamp.
                for (insight in insights) {
                    log("Updating contentful IDs $contentfulId")
                    updateExistingWeeklyInsight(contentfulId, insight as Insight, brushingWeekID)
                }
            }
            // Runs as soon as the create or update calls are issued, before their own store and
            // update callbacks have reported.
            saveCallback.invoke()
        }
    }

    fun getWeeklyInsightFromDBForBucketList(brushingWeekID: String, bucketIds: ArrayList<String>, getCallback: (insight: ArrayList<Insight>) -> Unit) {
        getWeeklyInsightFromDB(brushingWeekID, bucketIds) {
            getCallback(it)
        }
    }

    fun getWeeklyInsightFromDBForWeekID(brushingWeekID: String, bucketId: String, getCallback: (contentID: String) -> Unit) {
        getWeeklyInsightFromDB(brushingWeekID, arrayListOf(bucketId)) {
            // The callback fires only when the first insight's stored firstDayOfWeek matches the
            // current Calendar default. For example, a row saved with SUNDAY (1) read under a
            // MONDAY (2) locale gives no callback, and an empty list gives none either.
            if (it.isNotEmpty() && it.first().firstDayOfWeek == Calendar.getInstance().firstDayOfWeek) {
                getCallback(it.first().contentFulId!!)
            }
        }
    }

    /**
     * Removes only the first insight returned for the week, and deleteCallback is never called
     * when none is found.
     */
    fun deleteExistingWeeklyInsight(bucketId: String, brushingWeekID: String, deleteCallback: () -> Unit) {
        getWeeklyInsightFromDB(brushingWeekID, arrayListOf(bucketId)) {
            if (it.isNotEmpty()) {
                val timeStamp = it.first().timeStamp
                insightContainer.deleteInsightUsingBucketIdAndTimeStamp(bucketId, timeStamp) {
                    log("deleteInsightUsingBucketIdAndTimeStamp :${it as Int}")
                    // The map row is deleted with the same timestamp, only after the insight
                    // delete has reported, and deleteCallback runs after both.
                    weeklySummaryMapContainer.deleteInsightMap(brushingWeekID, timeStamp) {
                        log("deleteInsightMap $it")
                        deleteCallback.invoke()
                    }
                }
            }
        }

    }

    /**Insert or update Weekly Summary to DB
     * 1. Update Weekly Summary for brushing week id.
     * 2. If update fails call insert*/
    fun insertOrUpdateWeeklySummaryToDB(avgFrequency: Float, avgPressure: Float, avgTime: Float, avgScrubbing: Float, weekId: String) {
        val insightWeekly = InsightWeekly()
        insightWeekly.avgFrequency = avgFrequency
        insightWeekly.avgPressure = avgPressure
        insightWeekly.avgTime = avgTime
        insightWeekly.avgScrubbing = avgScrubbing
        insightWeekly.brushingWeekID = weekId

        // The update callback gets the count of changed rows. For example, 0 for a week with no
        // stored averages triggers the insert, while 1 means the existing row was overwritten.
        weeklyContainer.updateInsightsforWeekId(weekId, insightWeekly) {
            if (it == 0)
                weeklyContainer.storeWeeklyInsight(insightWeekly) {
                    log("stored Weekly Averages :${it as Uri}")
                }
        }
    }

    /**
     * Keeps only elements that really are Insight, so the list the callback receives is safely
     * typed even if the container returns other objects.
     */
    private fun getWeeklyInsightFromDB(brushingWeekID: String, bucketIds: ArrayList<String>, getCallback: (insight: ArrayList<Insight>) -> Unit) {
        insightContainer.getInsightFromInsightMap(bucketIds, brushingWeekID) {
            val insights = ArrayList<Insight>()
            for (insight in it as ArrayList<*>) {
                if (insight is Insight) {
                    insights.add(insight)
                }
            }
            getCallback(insights)
        }
    }

    private fun updateExistingWeeklyInsight(contentfulId: String, insight: Insight, brushingWeekID: String) {
        val insightTimeStamp = Date().time
        // This must read insight.timeStamp before it is overwritten below. Otherwise the map
        // lookup would use the new timestamp and the week would lose its link to the insight.
        weeklySummaryMapContainer.updateWeeklySummaryInsightTimestamp(brushingWeekID, insight.timeStamp, insightTimeStamp) {
            log("updateInsightWeeklyMap :${it as Int}")

        }

        insight.contentFulId = contentfulId
        insight.timeStamp = insightTimeStamp
        // Records the current locale's first day of the week, which
        // getWeeklyInsightFromDBForWeekID later compares against.
        insight.firstDayOfWeek = Calendar.getInstance().firstDayOfWeek
        insightContainer.updateInsightContents(insight) { it ->
            log("updateInsight :${it as Int}")
        }
    }

    private fun createAndSaveWeeklyInsight(bucketId: String, ruleId: String, contentfulId: String, brushingWeekID: String) {
        val insightTimeStamp = Date().time
        val insight = Insight(bucketId, ruleId, contentfulId, insightTimeStamp,
                firstDayOfWeek = Calendar.getInstance().firstDayOfWeek)

        // This row ties the brushing week to the new insight through insightTimeStamp, which is
        // the key later updates and deletes use.
        val insightWeeklyPrivaNexMap = InsightWeeklyPrivaNexMap()
        insightWeeklyPrivaNexMap.brushingWeekID = brushingWeekID
        insightWeeklyPrivaNexMap.insightTimestamp = insightTimeStamp

        insightContainer.storeInsight(insight) { it ->
            log("storeInsight :${it as Uri}")
        }

        weeklySummaryMapContainer.storeInsight(insightWeeklyPrivaNexMap) { it ->
            log("storeInsightWeeklyMap :${it as Uri}")
        }
    }

    /**
     * Every message is logged at info level under the tag InsightDBHelper.
     */
    private fun log(message: String) {
        PririrenLog.i("InsightDBHelper", message)
    }

    companion object {
        const val MAX_BUCKET_COUNT = 8

    }

}
