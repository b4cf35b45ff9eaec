/*
 * Updates an existing weekly-insight moment, identified by momentId. It reuses
 * InsightWeeklyMomentRequest for the body, so the create and update paths send the same JSON built
 * from the InsightWeekly. Only the UpdateMomentRequest parent, which is given the moment id,
 * differs.
 */
package insight.weekly

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentRequest
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeekly
import java.net.HttpURLConnection

class InsightWeeklyMomentUpdateRequest(
    dataCoreManager: DataCoreManager,
    responseHandler: Handler,
    httpClientResponseListener: HttpResponseListener,
    momentId: String,
    private var insightWeekly: InsightWeekly
) : UpdateMomentRequest(dataCoreManager, responseHandler, httpClientResponseListener, momentId) {
    /**
     * A null connection yields no client, as on the create path.
     */
    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        return if (httpURLConnection != null) {
            InsightWeeklyMomentRequest(dataCoreManager, httpURLConnection, insightWeekly)
        } else null
    }
}
