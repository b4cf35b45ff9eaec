/*
 * Turns an InsightWeekly into an InsightWeeklyMoment. The single public create call stores the
 * input, makes a fresh moment, stamps type, timestamp and version, then appends the weekly
 * averages and counts as string details. The private helpers read the two fields, so they must run
 * after both are set.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklymoment

import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil
import com.philips.cdp.ohc.pririren.utils.TimeUtils
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeekly

class InsightWeeklyMomentObjectCreator {

    /**
     * Holds the input only between calls; each create call overwrites it.
     */
    private var insightWeekly: InsightWeekly? = null

    private var insightWeeklyMoment: InsightWeeklyMoment? = null

    /**
     * This is to add the basic info of weekly insight moment
     */
    private fun addBasicInfo() {

        insightWeeklyMoment?.type = "InsightsWeekly"
        insightWeeklyMoment?.timestamp = TimeUtils.currentTimestamp()
        // Kotlin's toString on a null receiver gives the text "null", so a missing version is
        // stored as "null", not skipped.
        insightWeeklyMoment?.version = insightWeekly?.version.toString()
    }

    /**
     * To load the weekly insight moment details
     */
    private fun loadMomentDetails() {

        // If details is null, each add is skipped by the safe call, and the moment keeps no
        // details.
        insightWeeklyMoment?.details?.add(MomentUtil.createDetail("BrushingWeekId", insightWeekly?.brushingWeekID))
        // The numeric values become strings the same way, so a null value is sent as "null".
        insightWeeklyMoment?.details?.add(MomentUtil.createDetail("Range", insightWeekly?.range.toString()))
        insightWeeklyMoment?.details?.add(MomentUtil.createDetail("AverageTime", insightWeekly?.avgTime.toString()))
        insightWeeklyMoment?.details?.add(MomentUtil.createDetail("AveragePressure", insightWeekly?.avgPressure.toString()))
        insightWeeklyMoment?.details?.add(MomentUtil.createDetail("AverageScrubbing", insightWeekly?.avgScrubbing.toString()))
        insightWeeklyMoment?.details?.add(MomentUtil.createDetail("AverageFrequency", insightWeekly?.avgFrequency.toString()))
        insightWeeklyMoment?.details?.add(MomentUtil.createDetail("SessionCount", insightWeekly?.sessionCount.toString()))
    }

    /**
     * This is the main method used to create weekly insight moment
     * @param insightWeekly
     */
    fun createInsightWeeklyMoment(insightWeekly: InsightWeekly): InsightWeeklyMoment {
        this.insightWeekly = insightWeekly
        // A new moment per call keeps details from an earlier call from piling up.
        insightWeeklyMoment = InsightWeeklyMoment()
        addBasicInfo()
        loadMomentDetails()
        // The moment was assigned just above, so the non-null assertion holds here.
        return insightWeeklyMoment!!
    }
}
