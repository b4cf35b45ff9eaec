/*
 * Builds the HTTP client for an insight moment on top of CreateMomentRequest.
 */
package insight.moment

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentRequest
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.Insight
import java.net.HttpURLConnection

/**
 * Takes no momentId, unlike InsightMomentLoader, but keeps the insight for the body.
 */
class InsightRequestFactory(
    dataCoreManager: DataCoreManager,
    responseHandler: Handler,
    httpClientResponseListener: HttpResponseListener,
    private val insight: Insight
)
    :
    CreateMomentRequest(dataCoreManager, responseHandler, httpClientResponseListener){

    /**
     * Returns null when there is no connection. Otherwise it returns the same InsightMomentRequest
     * type that InsightMomentLoader uses.
     */
    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        return httpURLConnection?.let { InsightMomentRequest(dataCoreManager, it, insight) }
    }
}
