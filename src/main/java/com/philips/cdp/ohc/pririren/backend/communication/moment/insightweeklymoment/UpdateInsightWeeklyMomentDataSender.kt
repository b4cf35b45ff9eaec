/*
 * Sends an update for an existing weekly insight moment; the base sender handles the moment id and
 * responses, while this subclass builds the HTTP client carrying the weekly insight.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklymoment

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentDataSender
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeekly
import java.net.HttpURLConnection

/**
 * The insight is stored as a property for later client builds; the other arguments go unchanged to
 * the base sender.
 */
class UpdateInsightWeeklyMomentDataSender(dataCoreManager: DataCoreManager, responseHandler: Handler, httpClientResponseListener : HttpClientResponseListener, momentId: String,private var insightWeekly: InsightWeekly)
    : UpdateMomentDataSender(dataCoreManager, responseHandler, httpClientResponseListener, momentId){

    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        // A null connection yields no client; otherwise the client gets the manager, connection
        // and stored insight.
        return if (httpURLConnection == null) null else CreateInsightWeeklyMomentClient(dataCoreManager,httpURLConnection,insightWeekly)
    }
}
