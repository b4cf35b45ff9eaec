/*
 * Turns an Insight into an InsightGenericMoment. It fills a fixed "Insights" header and then adds
 * five named details.
 */
package insight.moment

import com.philips.cdp.ohc.pririren.backend.communication.moment.insightsgenericmoment.InsightGenericMoment
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.Insight

class InsightMomentBuilder {

    /**
     * Both fields are overwritten on each build call and are read by the helper methods.
     */
    private var moment: InsightGenericMoment? = null
    private var insight: Insight? = null

    private fun fillHeader() {
        moment?.type = "Insights"
        moment?.timestamp = PririrenDateUtils.getCurrentIsoTimestamp()
        // If the version is null, toString produces the text "null".
        moment?.version = insight?.version.toString()
    }

    private fun addDetails() {
        // If the details list is null, the safe call skips each add and no detail is recorded.
        moment?.details?.add(MomentUtil.createDetail("RuleId", insight?.ruleId))
        moment?.details?.add(MomentUtil.createDetail("ContentfulId", insight?.contentFulId))
        moment?.details?.add(MomentUtil.createDetail("BucketId", insight?.bucketId))
        moment?.details?.add(MomentUtil.createDetail("InsightVersion", insight?.insightVersion.toString()))
        moment?.details?.add(MomentUtil.createDetail("Timestamp", insight?.timeStamp.toString()))
    }

    /**
     * The fields must be set before the helpers run, because the helpers read them.
     */
    fun build(insightGeneric: Insight) : InsightGenericMoment {
        insight = insightGeneric
        moment  = InsightGenericMoment()
        fillHeader()
        addDetails()
        // This cast cannot fail, since the moment was assigned just above.
        return moment as InsightGenericMoment
    }
}
