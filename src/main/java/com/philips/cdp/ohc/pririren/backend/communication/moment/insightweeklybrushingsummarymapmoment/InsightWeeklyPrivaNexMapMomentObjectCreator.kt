package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklybrushingsummarymapmoment

import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil
import com.philips.cdp.ohc.pririren.utils.TimeUtils
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMap

/**
 * Builds one weekly brushing summary moment per call. Each call replaces both fields, so calls on
 * a shared instance must not overlap.
 */
class InsightWeeklyPrivaNexMapMomentObjectCreator {

    private var weeklyPrivaNex: InsightWeeklyPrivaNexMap? = null

    private var weeklyPrivaNexMoment: InsightWeeklyPrivaNexMapMoment? = null

    /**
     * To add basic info to weekly brushing summary moment
     */
    private fun addBasicInfo() {
        weeklyPrivaNexMoment?.type = "WeeklyPrivaNexInsights"
        weeklyPrivaNexMoment?.timestamp = TimeUtils.currentTimestamp()
        // Nullable toString() yields the text "null" instead of throwing when version is missing.
        weeklyPrivaNexMoment?.version = weeklyPrivaNex?.version.toString()
    }

    /**
     * To load weekly brushing summary moment details
     */
    private fun loadMomentDetails() {
        // The safe call on details skips these entries silently if the moment has no details list.
        weeklyPrivaNexMoment?.details?.add(MomentUtil.createDetail("InsightTimestamp", weeklyPrivaNex?.insightTimestamp.toString()))
        weeklyPrivaNexMoment?.details?.add(MomentUtil.createDetail("BrushingWeekId", weeklyPrivaNex?.brushingWeekID))
    }

    /**
     * This is the main function used to create weekly brushing summary moment
     * @param brushingWeeklySummary
     * @return weeklyPrivaNexMoment
     */
    fun createWeeklyPrivaNexMoment(brushingWeeklySummary: InsightWeeklyPrivaNexMap): InsightWeeklyPrivaNexMapMoment {
        // Both fields must be set before the helpers run, because their safe calls would otherwise
        // silently do nothing.
        weeklyPrivaNex = brushingWeeklySummary
        weeklyPrivaNexMoment = InsightWeeklyPrivaNexMapMoment()
        addBasicInfo()
        loadMomentDetails()
        // Not null here, since it was assigned above.
        return weeklyPrivaNexMoment!!
    }


}
