/*
 * Work starts at handleResponse: an empty moments array goes straight to onFinished, otherwise the
 * array is kept and processMoments turns each moment into a synced PrisaVoMap, applies its
 * details, collects it in insightList and passes the list to the container helper. An exception
 * while building or storing skips the remaining steps but still ends in onFinished.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightsessionmapmoment

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMap
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMapContainerHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Rebuilds PrisaVoMap records from a response and stores them in bulk; the listener is
 * notified on every path.
 */
class PrisaVoMapMomentRestorer(private var sessionInsightListener: RestoreListener) :
    KoinComponent {

    /**
     * Resolved from Koin on first access through getContainerHelper, not at construction.
     */
    private val containerHelper: Lazy<PrisaVoMapContainerHelper> = inject()
    private var insightList = arrayListOf<PrisaVoMap>()
    /**
     * Set by handleResponse before processMoments reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sessionInsightMoments: Array<Moments>

    fun interface RestoreListener {
        fun onFinished()
    }

    /**
     * Detail types other than these two are ignored; a non-numeric value makes toLong throw, which
     * processMoments catches. Example: type InsightTimestamp with value "12345" sets
     * insightTimestamp to 12345L.
     */
    private fun applyDetail(insight: PrisaVoMap, detail: Detail) {
        when (detail.type) {
            "BrushingTimestamp" -> insight.sessionTimestamp = detail.value.toLong()
            "InsightTimestamp" -> insight.insightTimestamp = detail.value.toLong()
        }
    }

    private fun getContainerHelper(): PrisaVoMapContainerHelper {
        return containerHelper.value
    }

    private fun storeInsights() {
        getContainerHelper().storeInsightInBulk(insightList) {
            PririrenLog.d("Utils", "DataResotred for Insights For Session : $it")
        }
    }

    private fun processMoments() {
        try {
            for (moments in sessionInsightMoments) {
                val insight = PrisaVoMap()
                insight.isSynced = true
                insight.guid = moments.guid
                // A null version throws NullPointerException and a non-numeric one
                // NumberFormatException; either aborts the batch before anything is stored.
                insight.version = moments.version!!.toInt()
                if (moments.details != null) {
                    for (detail in moments.details!!) {
                        applyDetail(insight, detail)
                    }
                }
                insightList.add(insight)
            }
            storeInsights()
            sessionInsightListener.onFinished()
        } catch (e: Exception) {
            sessionInsightListener.onFinished()
        }
    }

    fun handleResponse(momentResponse: PrisaVoMapMomentResponse) {
        if (momentResponse.moments.size > 0) {
            sessionInsightMoments = momentResponse.moments
            processMoments()
        } else
            sessionInsightListener.onFinished()
    }
}
