/*
 * Builds the request that updates an existing moment with a PrisaVoMap. It keeps the map so that
 * each client it hands out serialises the same data.
 */
package prisavo

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentRequest
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMap
import java.net.HttpURLConnection

/**
 * Reuses PrisaVoMapRequest, so the update body has the same shape as the create body;
 * momentId is only passed on to UpdateMomentRequest.
 */
class PrisaVoMapUpdateRequest(dataCoreManager: DataCoreManager, responseHandler: Handler, httpClientResponseListener: HttpResponseListener, momentId: String, sessionInsight: PrisaVoMap) : UpdateMomentRequest(dataCoreManager, responseHandler, httpClientResponseListener, momentId) {
    /**
     * Set once in init from the constructor argument and passed unchanged to every client.
     */
    private var sessionMap: PrisaVoMap

    init {
        sessionMap = sessionInsight
    }

    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        var httpRequestBuilder: HttpBaseClient? = null
        // A null connection yields null, the same as the create path in PrisaVoMapRequestFactory.
        if (httpURLConnection != null) {
            httpRequestBuilder = PrisaVoMapRequest(dataCoreManager, httpURLConnection, sessionMap)
        }
        return httpRequestBuilder
    }
}
