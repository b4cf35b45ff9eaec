/*
 * A moment request for one Insight, built on UpdateMomentRequest with a momentId.
 */
package insight.moment

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentRequest
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.Insight
import java.net.HttpURLConnection

/**
 * The momentId goes to the base class, and the insight is kept to build the body.
 */
class InsightMomentLoader  (
    dataCoreManager: DataCoreManager,
    responseHandler: Handler,
    httpClientResponseListener: HttpResponseListener,
    momentId: String,
    private val insight: Insight
) : UpdateMomentRequest(dataCoreManager, responseHandler, httpClientResponseListener, momentId) {

    /**
     * Returns null when there is no connection. Otherwise it returns a request whose body
     * serializes the insight.
     */
    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        return httpURLConnection?.let { InsightMomentRequest(dataCoreManager, it, insight) }
    }
}
