/*
 * Restores InsightWeeklyPrivaNexMap records from the moments in an
 * InsightWeeklyPrivaNexMapMomentResponse and stores them in bulk through the injected container
 * helper. restoreFromResponse keeps the array in a field and calls buildSummaries. buildSummaries
 * maps each moment's guid, version and details onto a new map marked as synced, collects them in
 * summaries and passes the list to saveInsightsToDb. onRestored is called on empty input, on
 * success and on failure.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklybrushingsummarymapmoment

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMap
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMapContainerHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InsightWeeklyPrivaNexMapMomentRestorer(weeklyPrivaNexListener: InsightWeeklyPrivaNexMapMomentListener) :
    KoinComponent {

    fun interface InsightWeeklyPrivaNexMapMomentListener {
        fun onRestored()
    }

    private lateinit var weeklyPrivaNexMoments: Array<Moments>
    private val listener: InsightWeeklyPrivaNexMapMomentListener = weeklyPrivaNexListener
    private var summaries = ArrayList<InsightWeeklyPrivaNexMap>()

    private val containerHelper: InsightWeeklyPrivaNexMapContainerHelper by inject()

    /**
     * Only BrushingWeekId and InsightTimestamp are read, and other detail types are ignored. A
     * non-numeric InsightTimestamp throws, which aborts the whole batch.
     */
    private fun applyDetail(map: InsightWeeklyPrivaNexMap, detail: Detail) {
        when (detail.type) {
            "BrushingWeekId" -> map.brushingWeekID = (detail.value)
            "InsightTimestamp" -> map.insightTimestamp = (detail.value.toLong())
        }
    }

    private fun saveInsightsToDb() {
        containerHelper.storeInsightInBulk(summaries) {
            PririrenLog.d("Utils", "DataResotred for Weekly Insights For Brushing Summary : $it")
        }
    }

    private fun buildSummaries() {

        try {
            for (moment in weeklyPrivaNexMoments) {
                val map = InsightWeeklyPrivaNexMap()
                map.isSynced = true
                map.guid = (moment.guid)
                // For versions "1" and "x", the first map is added, but "x" makes toInt throw, so
                // nothing is stored and the catch still notifies the listener.
                map.version = (moment.version!!.toInt())

                moment.details?.forEach { detail -> applyDetail(map, detail) }

                summaries.add(map)
            }

            saveInsightsToDb()

            // Fires once storeInsightInBulk returns, rather than inside its callback.
            listener.onRestored()
        } catch (e : Exception) {
            PririrenLog.d("Utils", "Weekly Insights For Brushing Summary not restored : ${e.message}")
            listener.onRestored()
        }
    }

    fun restoreFromResponse(momentResponse: InsightWeeklyPrivaNexMapMomentResponse) {
        if(momentResponse.moments.isEmpty()) {
            listener.onRestored()
            return
        }

        weeklyPrivaNexMoments = momentResponse.moments
        buildSummaries()
    }

}
