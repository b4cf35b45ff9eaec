/*
 * Adapts CreateMomentDataSender to generic Insight moments by supplying a
 * CreateInsightGenericMomentClient built from the held Insight and the base class's
 * dataCoreManager. The handler and listener go straight to the base constructor, and this class
 * only decides which client type to produce.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightsgenericmoment

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentDataSender
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.Insight
import java.net.HttpURLConnection

class CreateInsightGenericMomentDataSender(dataCoreManager: DataCoreManager,
                                           responseHandler: Handler,
                                           httpClientResponseListener: HttpClientResponseListener,
                                           private var insight: Insight) : CreateMomentDataSender(dataCoreManager, responseHandler, httpClientResponseListener) {


    /**
     * Returns null when no connection is given, so a client exists only for a non-null
     * HttpURLConnection. Each call builds a new client that shares the same insight instance.
     */
    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        return if (null == httpURLConnection) {
            null
        } else CreateInsightGenericMomentClient(dataCoreManager, httpURLConnection, insight)

    }
}
