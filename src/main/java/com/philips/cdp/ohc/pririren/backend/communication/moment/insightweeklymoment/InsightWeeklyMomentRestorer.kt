/*
 * Turns a weekly-insight moment response into InsightWeekly records and stores them in one bulk
 * insert. handleMomentResponse keeps the moments and calls restoreMoments. restoreMoments builds
 * one record per moment, fills it from the moment's details through applyDetail, and then saves.
 * The listener gets onRestoreComplete whether the response is empty, the restore succeeds or an
 * exception is thrown.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklymoment

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeekly
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeeklyContainerHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InsightWeeklyMomentRestorer(private val listener: InsightWeeklyListener) : KoinComponent {

    private lateinit var moments: Array<Moments>

    private val weeklyInsights: ArrayList<InsightWeekly> = ArrayList()

    private val containerHelper: InsightWeeklyContainerHelper by inject()

    private fun applyDetail(weekly: InsightWeekly, detail: Detail) {
        // Detail types not listed here are ignored. A value that does not parse as a number throws
        // NumberFormatException, which restoreMoments catches, so one bad detail aborts the whole
        // restore.
        when (detail.type) {
            "AverageTime" -> weekly.avgTime = detail.value.toFloat()
            "Range" -> weekly.range = detail.value.toInt()
            "AverageFrequency" -> weekly.avgFrequency = detail.value.toFloat()
            "AveragePressure" -> weekly.avgPressure = detail.value.toFloat()
            "AverageScrubbing" -> weekly.avgScrubbing = detail.value.toFloat()
            "SessionCount" -> weekly.sessionCount = detail.value.toInt()
            "BrushingWeekId" -> weekly.brushingWeekID = detail.value
        }
    }

    private fun saveToDb() {
        containerHelper.insertBulkWeeklyInsight(weeklyInsights) { message ->
            PririrenLog.d("Utils", "DataResotred for Insights Weekly: $message")
        }
    }

    private fun restoreMoments() {
        try {
            moments.forEach {

                val weekly = InsightWeekly()
                // Records are marked synced and take the server's guid and version; a null version
                // throws and lands in the catch block.
                weekly.isSynced = true
                weekly.guid = it.guid
                weekly.version = it.version!!.toInt()

                it.details?.forEach { detail ->
                    applyDetail(weekly, detail)
                }

                weeklyInsights.add(weekly)
            }
            saveToDb()
            // This runs right after insertBulkWeeklyInsight returns, not from its callback.
            listener.onRestoreComplete()
        } catch (e: Exception) {
            // Nothing is saved when the exception comes before saveToDb, but the listener is still
            // notified.
            PririrenLog.d("Utils", "Restore failed for Insights Weekly: ${e.message}")
            listener.onRestoreComplete()
        }
    }

    fun handleMomentResponse(momentResponse: InsightWeeklyMomentResponse) {
        // An empty response completes at once; moments is only assigned after this check, and
        // restoreMoments needs it set.
        if (momentResponse.moments.size == 0) {
            listener.onRestoreComplete()
            return
        }
        moments = momentResponse.moments
        restoreMoments()
    }

    fun interface InsightWeeklyListener {
        fun onRestoreComplete()
    }
}
