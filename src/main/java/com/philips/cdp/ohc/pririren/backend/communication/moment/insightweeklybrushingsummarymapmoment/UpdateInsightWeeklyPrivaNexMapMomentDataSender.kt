/*
 * Sends an update for an existing weekly insight map moment; the base sender gets the moment id
 * and response plumbing, and this subclass only supplies the HTTP client.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklybrushingsummarymapmoment

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentDataSender
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMap
import java.net.HttpURLConnection

/**
 * The insight map is kept as a property so every client this sender builds carries the same data.
 */
class UpdateInsightWeeklyPrivaNexMapMomentDataSender(dataCoreManager: DataCoreManager, responseHandler: Handler, httpClientResponseListener : HttpClientResponseListener, momentId: String,private var weeklyPrivaNexInsight: InsightWeeklyPrivaNexMap)
    : UpdateMomentDataSender(dataCoreManager, responseHandler, httpClientResponseListener, momentId){

    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        // A null connection yields no client; otherwise the client is built from the data core
        // manager, the connection and the stored insight map.
        return if (httpURLConnection == null) null else CreateInsightWeeklyPrivaNexMapMomentClient(dataCoreManager,httpURLConnection,weeklyPrivaNexInsight)
    }
}
