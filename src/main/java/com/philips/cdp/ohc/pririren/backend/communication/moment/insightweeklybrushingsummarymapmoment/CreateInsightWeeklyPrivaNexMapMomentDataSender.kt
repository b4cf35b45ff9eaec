/*
 * Supplies the HTTP client for one InsightWeeklyPrivaNexMap moment. getHttpBaseClient pairs the
 * given connection with the constructor's insight in a CreateInsightWeeklyPrivaNexMapMomentClient,
 * whose getMomentPostData yields the JSON body.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklybrushingsummarymapmoment

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentDataSender
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMap
import java.net.HttpURLConnection

class CreateInsightWeeklyPrivaNexMapMomentDataSender(dataCoreManager: DataCoreManager, responseHandler: Handler, httpClientResponseListener: HttpClientResponseListener, private var weeklyBrushingInsight: InsightWeeklyPrivaNexMap) : CreateMomentDataSender(dataCoreManager, responseHandler, httpClientResponseListener) {

    override fun getHttpBaseClient(connection: HttpURLConnection?): HttpBaseClient? {
        // A null connection yields a null client, so no client is ever built without a connection.
        return if(connection == null) {
            null
        } else {
            // dataCoreManager here is the member inherited from CreateMomentDataSender, since the
            // constructor parameter of that name is not a property.
            CreateInsightWeeklyPrivaNexMapMomentClient(dataCoreManager, connection, weeklyBrushingInsight)
        }
    }
}
