/*
 * Specialises the create-moment request so that the HTTP client it hands out sends a weekly
 * insight. For a given connection it builds an InsightWeeklyMomentRequest that carries the stored
 * InsightWeekly and the inherited dataCoreManager.
 */
package insight.weekly

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentRequest
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeekly
import java.net.HttpURLConnection

class InsightWeeklyClientFactory(
    dataCoreManager: DataCoreManager,
    responseHandler: Handler,
    httpClientResponseListener: HttpResponseListener,
    private var weeklyInsight: InsightWeekly
) :
    CreateMomentRequest(dataCoreManager, responseHandler, httpClientResponseListener) {
    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        // Without a connection there is nothing to send through, so no client is returned.
        return if (httpURLConnection != null) {
            InsightWeeklyMomentRequest(dataCoreManager, httpURLConnection, weeklyInsight)
        } else null
    }
}
