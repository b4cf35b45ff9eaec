package com.philips.cdp.ohc.pririren.backend.communication.moment.insightsgenericmoment

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentDataSender
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.Insight
import java.net.HttpURLConnection

/**
 * Pririren HTTP data sender for the update generic insight Moment HTTP call.
 */
class UpdateInsightGenericMomentDataSender(dataCoreManager: DataCoreManager,
                                           responseHandler: Handler,
                                           httpClientResponseListener: HttpClientResponseListener,
                                           momentId: String,
                                           private var insightGeneric: Insight) : UpdateMomentDataSender(dataCoreManager, responseHandler, httpClientResponseListener, momentId) {

    /**
     * Override method to get the generic insight moment client.
     *
     * @param httpURLConnection HttpURL connection object.
     * @return Moment HTTP client, or null when there is no connection.
     */
    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        // A null connection returns null and no client is built. Otherwise each call builds a
        // fresh create client over that connection with the insight stored at construction. The
        // moment id stays with the base class.
        return httpURLConnection?.let { CreateInsightGenericMomentClient(dataCoreManager, httpURLConnection, insightGeneric) }
    }
}
