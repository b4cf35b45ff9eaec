package com.philips.cdp.ohc.pririren.backend.communication.moment.insightsessionmapmoment

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentDataSender
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMap
import java.net.HttpURLConnection

/**
 * Pririren HTTP data sender for the update session insight map Moment HTTP call.
 */
class UpdatePrisaVoMapMomentDataSender(dataCoreManager: DataCoreManager,
                                              responseHandler: Handler,
                                              httpClientResponseListener: HttpClientResponseListener,
                                              momentId: String,
                                              private var sessionInsight: PrisaVoMap) : UpdateMomentDataSender(dataCoreManager, responseHandler, httpClientResponseListener, momentId) {

    /**
     * Override method to get the session insight map moment client.
     *
     * @param httpURLConnection HttpURL connection object.
     * @return Moment HTTP client, or null when there is no connection.
     */
    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        // A null connection yields null and no client is built. Otherwise each call builds a new
        // create client over that connection with the insight given at construction. The moment id
        // passed to this sender stays with the base class.
        return httpURLConnection?.let { CreatePrisaVoMapMomentClient(dataCoreManager, httpURLConnection, sessionInsight) }
    }
}
