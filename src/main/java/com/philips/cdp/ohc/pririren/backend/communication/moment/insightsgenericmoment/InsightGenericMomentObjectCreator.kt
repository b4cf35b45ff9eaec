/*
 * Turns an Insight into an InsightGenericMoment of type Insights. createInsightMoment stores the
 * input and a new moment in fields, then calls addBasicInfo and loadMomentDetails, which read
 * them. Each call overwrites both fields, so an instance holds only the latest pair.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightsgenericmoment

import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil
import com.philips.cdp.ohc.pririren.utils.TimeUtils
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.Insight

class InsightGenericMomentObjectCreator {
    private var insightGeneric: Insight? = null
    private var insightGenericMoment: InsightGenericMoment? = null

    private fun addBasicInfo() {
        insightGenericMoment?.type = "Insights"
        insightGenericMoment?.timestamp = TimeUtils.currentTimestamp()
        insightGenericMoment?.version = insightGeneric?.version.toString()
    }

    private fun loadMomentDetails() {
        // Five details are added in a fixed order. ruleId, contentFulId and bucketId pass as they
        // are, while insightVersion and timeStamp go through toString, so a null there becomes
        // "null".
        insightGenericMoment?.details?.add(MomentUtil.createDetail("RuleId", insightGeneric?.ruleId))
        insightGenericMoment?.details?.add(MomentUtil.createDetail("ContentfulId", insightGeneric?.contentFulId))
        insightGenericMoment?.details?.add(MomentUtil.createDetail("BucketId", insightGeneric?.bucketId))
        insightGenericMoment?.details?.add(MomentUtil.createDetail("InsightVersion", insightGeneric?.insightVersion.toString()))
        insightGenericMoment?.details?.add(MomentUtil.createDetail("Timestamp", insightGeneric?.timeStamp.toString()))
    }

    fun createInsightMoment(insightGeneric: Insight): InsightGenericMoment {
        this.insightGeneric = insightGeneric
        insightGenericMoment = InsightGenericMoment()
        addBasicInfo()
        loadMomentDetails()
        // The field was assigned earlier in this same call, so the assertion finds a value.
        return insightGenericMoment!!
    }
}
