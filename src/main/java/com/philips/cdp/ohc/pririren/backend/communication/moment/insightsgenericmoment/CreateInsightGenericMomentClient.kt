/*
 * Builds the JSON body for a generic Insight moment. InsightGenericMomentObjectCreator turns the
 * held Insight into a moment object and Gson serializes it, while the connection and
 * DataCoreManager pass unchanged to CreateMomentClient.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightsgenericmoment

import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentClient
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.Insight
import java.net.HttpURLConnection

class CreateInsightGenericMomentClient(dataCoreManager: DataCoreManager,
                                       httpURLConnection: HttpURLConnection,
                                       private var insight: Insight) : CreateMomentClient(dataCoreManager, httpURLConnection) {

    /**
     * Makes a new creator and Gson on each call, so the JSON reflects insight as it is at call
     * time.
     */
    override fun getMomentPostData(): String {
        val insightGenericMomentObjectCreator = InsightGenericMomentObjectCreator()
        val moment = insightGenericMomentObjectCreator.createInsightMoment(insight)
        return Gson().toJson(moment)
    }
}
