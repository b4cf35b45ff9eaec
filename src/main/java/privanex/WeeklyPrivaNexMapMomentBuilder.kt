/*
 * Turns an InsightWeeklyPrivaNexMap into an InsightWeeklyPrivaNexMapMoment. build stores the
 * summary, creates a new moment, and sets type, timestamp and version before adding two details.
 * The helpers read those two fields, so they only work after build has set them.
 */
package privanex

import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklybrushingsummarymapmoment.InsightWeeklyPrivaNexMapMoment
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMap

class WeeklyPrivaNexMapMomentBuilder {

    private var moment: InsightWeeklyPrivaNexMapMoment? = null
    private var summary: InsightWeeklyPrivaNexMap? = null

    private fun applyMetadata() {
        moment?.type = "WeeklyPrivaNexInsights"
        moment?.timestamp = PririrenDateUtils.getCurrentIsoTimestamp()
        // If summary or its version is null, toString yields the text "null" rather than failing.
        moment?.version = summary?.version.toString()
    }

    private fun addInsightDetails() {
        // If details is null, the safe calls skip both adds without any error.
        moment?.details?.add(MomentUtil.createDetail("InsightTimestamp", summary?.insightTimestamp.toString()))
        moment?.details?.add(MomentUtil.createDetail("BrushingWeekId", summary?.brushingWeekID))
    }

    fun build(brushingWeeklySummary: InsightWeeklyPrivaNexMap): InsightWeeklyPrivaNexMapMoment? {
        summary = brushingWeeklySummary
        moment = InsightWeeklyPrivaNexMapMoment()
        applyMetadata()
        addInsightDetails()
        return moment
    }
}
