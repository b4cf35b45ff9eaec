/*
 * Builds the JSON body for a PrisaVoMap moment. The held PrisaVoMap goes through
 * PrisaVoMapMomentObjectCreator, and Gson serializes the result, while the connection and
 * DataCoreManager pass unchanged to CreateMomentClient.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightsessionmapmoment

import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentClient
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMap
import java.net.HttpURLConnection

class CreatePrisaVoMapMomentClient(dataCoreManager: DataCoreManager,
                                          httpURLConnection: HttpURLConnection,
                                          private var sessionInsight: PrisaVoMap) : CreateMomentClient(dataCoreManager, httpURLConnection) {

    /**
     * Makes a new creator and Gson on each call, so the JSON reflects sessionInsight as it is at
     * call time.
     */
    override fun getMomentPostData(): String {
        val prisaVoMapMomentObjectCreator = PrisaVoMapMomentObjectCreator()
        val moment = prisaVoMapMomentObjectCreator.createPrisaVoMoment(sessionInsight)
        return Gson().toJson(moment)
    }
}
