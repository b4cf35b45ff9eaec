/*
 * Serializes one InsightWeekly as a JSON moment. A new InsightWeeklyMomentObjectCreator builds the
 * moment object from the insight passed in, and Gson turns it into the returned string.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklymoment

import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentClient
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeekly
import java.net.HttpURLConnection

class CreateInsightWeeklyMomentClient(dataCoreManager: DataCoreManager, httpURLConnection: HttpURLConnection, private var weeklyInsight: InsightWeekly) : CreateMomentClient(dataCoreManager, httpURLConnection) {

    /**
     * A new creator and Gson instance are made on each call, so nothing is cached between calls.
     */
    override fun getMomentPostData(): String {
        val momentObjectCreator = InsightWeeklyMomentObjectCreator()
        val moment = momentObjectCreator.createInsightWeeklyMoment(weeklyInsight)
        val gson = Gson()
        return gson.toJson(moment)
    }
}
