/*
 * Turns one weekly PrivaNex map insight into a JSON string. A fresh
 * InsightWeeklyPrivaNexMapMomentObjectCreator builds the moment object from the insight held since
 * construction, and Gson serializes it.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklybrushingsummarymapmoment

import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentClient
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMap
import java.net.HttpURLConnection

/**
 * Sends one InsightWeeklyPrivaNexMap as a moment; the request body comes from
 * getMomentPostData.
 */
class CreateInsightWeeklyPrivaNexMapMomentClient(dataCoreManager: DataCoreManager, httpURLConnection: HttpURLConnection, private var weeklyPrivaNexMapInsight: InsightWeeklyPrivaNexMap) : CreateMomentClient(dataCoreManager, httpURLConnection) {
    /**
     * Nothing is cached. Each call builds a new creator, moment and Gson instance, so the string
     * is produced again from the held insight every time.
     */
    override fun getMomentPostData(): String {
        val momentObjectCreator = InsightWeeklyPrivaNexMapMomentObjectCreator()
        val moment = momentObjectCreator.createWeeklyPrivaNexMoment(weeklyPrivaNexMapInsight)
        val gson = Gson()
        return gson.toJson(moment)
    }
}
