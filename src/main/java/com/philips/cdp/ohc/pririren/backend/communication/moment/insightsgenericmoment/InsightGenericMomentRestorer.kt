/*
 * Turns the moments of an InsightGenericMomentResponse into Insight records, stores them in bulk
 * through the injected InsightContainerHelper, and then signals the listener. restoreFromResponse
 * keeps the array in a field and calls buildInsights. buildInsights maps each moment's guid,
 * version and details onto an Insight marked as synced, collects them in insights and passes the
 * list to saveInsightsToDb. onRestored is called on empty input, on success and on failure.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightsgenericmoment

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.Insight
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.InsightContainerHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InsightGenericMomentRestorer(insightGenericListener: InsightGenericMomentListener) : KoinComponent {

    fun interface InsightGenericMomentListener {
        fun onRestored()
    }

    private lateinit var insightsGenericMoments: Array<Moments>
    private val listener: InsightGenericMomentListener = insightGenericListener
    private var insights = ArrayList<Insight>()

    private val containerHelper: InsightContainerHelper by inject()

    /**
     * Detail types not listed here fall through the when and are ignored. InsightVersion and
     * Timestamp values must parse as numbers; otherwise the exception aborts the whole batch in
     * buildInsights.
     */
    private fun applyDetail(insight: Insight, detail: Detail) {
        when (detail.type) {
            "RuleId" -> insight.ruleId = (detail.value)
            "BucketId" -> insight.bucketId = (detail.value)
            "ContentfulId" -> insight.contentFulId = (detail.value)
            "InsightVersion" -> insight.insightVersion = (detail.value.toInt())
            "Timestamp" -> insight.timeStamp = (detail.value.toLong())
        }
    }

    private fun saveInsightsToDb() {
        containerHelper.storeInsightInBulk(insights) {
            PririrenLog.d("Utils", "DataResotred for Insights: $it")
        }
    }

    private fun buildInsights() {

        try {
            for (moment in insightsGenericMoments) {
                val insight = Insight()
                insight.isSynced = true
                insight.guid = (moment.guid)
                // A null or non-numeric version throws here. For versions "2" and null, the first
                // Insight is built, the second throws, nothing is stored, and the catch still
                // calls onRestored.
                insight.version = (moment.version!!.toInt())

                moment.details?.forEach { detail -> applyDetail(insight, detail) }

                insights.add(insight)
            }

            saveInsightsToDb()

            // Runs as soon as storeInsightInBulk returns, not from inside its callback.
            listener.onRestored()
        } catch (e : Exception) {
            PririrenLog.d("Utils", "Insights restore failed: ${e.message}")
            listener.onRestored()
        }
    }

    fun restoreFromResponse(momentResponse: InsightGenericMomentResponse) {
        if(momentResponse.moments.isEmpty()) {
            listener.onRestored()
            return
        }

        insightsGenericMoments = momentResponse.moments
        buildInsights()
    }

}
