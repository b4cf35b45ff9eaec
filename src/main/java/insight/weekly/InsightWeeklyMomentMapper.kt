/*
 * Converts an InsightWeekly into an InsightWeeklyMoment for upload. buildMoment stores the input
 * and a fresh moment in fields, sets the header values, then appends seven details in a fixed
 * order. The private helpers read those fields, so they only have data after buildMoment has set
 * them. Because this state lives in fields, concurrent calls on one instance would share it.
 */
package insight.weekly

import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklymoment.InsightWeeklyMoment
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeekly

class InsightWeeklyMomentMapper {
    private var moment: InsightWeeklyMoment? = null
    private var insightWeekly: InsightWeekly? = null
    private fun applyMomentHeaders() {
        moment?.type = "InsightsWeekly"
        moment?.timestamp = PririrenDateUtils.getCurrentIsoTimestamp()
        // Calling toString on a nullable value yields the text "null" rather than throwing, and
        // the detail values below behave the same way.
        moment?.version = insightWeekly?.version.toString()
    }

    private fun addMomentDetails() {
        // Details are reached through ?. so if the moment's details list is null, nothing is
        // added.
        moment?.details?.add(
            MomentUtil.createDetail("BrushingWeekId", insightWeekly?.brushingWeekID)
        )
        moment?.details?.add(
            MomentUtil.createDetail("Range", insightWeekly?.range.toString())
        )
        moment?.details?.add(
            MomentUtil.createDetail("AverageTime", insightWeekly?.avgTime.toString())
        )
        moment?.details?.add(
            MomentUtil.createDetail("AveragePressure", insightWeekly?.avgPressure.toString())
        )
        moment?.details?.add(
            MomentUtil.createDetail("AverageScrubbing", insightWeekly?.avgScrubbing.toString())
        )
        moment?.details?.add(
            MomentUtil.createDetail("AverageFrequency", insightWeekly?.avgFrequency.toString())
        )
        moment?.details?.add(
            MomentUtil.createDetail("SessionCount", insightWeekly?.sessionCount.toString())
        )
    }

    fun buildMoment(insightWeekly: InsightWeekly): InsightWeeklyMoment? {
        this.insightWeekly = insightWeekly
        // A new moment on each call keeps details from an earlier build out of this one.
        moment = InsightWeeklyMoment()
        applyMomentHeaders()
        addMomentDetails()
        return moment
    }
}
