/*
 * Hands out the client that sends one InsightWeekly moment, wrapping the given connection together
 * with the insight held since construction.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklymoment

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentDataSender
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeekly
import java.net.HttpURLConnection

class CreateInsightWeeklyMomentDataSender(dataCoreManager: DataCoreManager, responseHandler: Handler, httpClientResponseListener: HttpClientResponseListener, private var weeklyInsight: InsightWeekly) : CreateMomentDataSender(dataCoreManager, responseHandler, httpClientResponseListener) {

    override fun getHttpBaseClient(connection: HttpURLConnection?): HttpBaseClient? {
        // Returns null for a null connection, so a client only exists when there is a connection.
        return if(connection == null) {
            null
        } else {
            // dataCoreManager resolves to the member inherited from CreateMomentDataSender,
            // because the constructor parameter is not a property.
            CreateInsightWeeklyMomentClient(dataCoreManager, connection, weeklyInsight)
        }
    }
}
