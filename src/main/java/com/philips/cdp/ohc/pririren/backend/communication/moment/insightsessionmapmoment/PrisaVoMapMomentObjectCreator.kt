/*
 * Turns a PrisaVoMap into a PrisaVoMapMoment of type InsightMapMoment. createPrisaVoMoment stores
 * the input and a new moment in fields, then calls addBasicInfo and loadMomentDetails, which read
 * those fields, so the assignment must come first.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightsessionmapmoment

import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil
import com.philips.cdp.ohc.pririren.utils.TimeUtils
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMap

class PrisaVoMapMomentObjectCreator {
    private var sessionInsight: PrisaVoMap? = null
    private var sessionInsightMoment: PrisaVoMapMoment? = null

    private fun addBasicInfo() {
        sessionInsightMoment?.type = "InsightMapMoment"
        sessionInsightMoment?.timestamp = TimeUtils.currentTimestamp()
        // A null map or version becomes the text "null" through Kotlin's nullable toString.
        sessionInsightMoment?.version = sessionInsight?.version.toString()
    }

    private fun loadMomentDetails() {
        sessionInsightMoment?.details?.add(MomentUtil.createDetail("InsightTimestamp", sessionInsight?.insightTimestamp.toString()))
        // If details is null, both adds are skipped without error.
        sessionInsightMoment?.details?.add(MomentUtil.createDetail("BrushingTimestamp", sessionInsight?.sessionTimestamp.toString()))
    }

    fun createPrisaVoMoment(sessionInsight: PrisaVoMap): PrisaVoMapMoment {
        this.sessionInsight = sessionInsight
        sessionInsightMoment = PrisaVoMapMoment()
        addBasicInfo()
        loadMomentDetails()
        return sessionInsightMoment!!
    }
}
