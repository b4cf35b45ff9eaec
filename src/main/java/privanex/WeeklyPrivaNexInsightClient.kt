/*
 * Sends the weekly insight map as an update to the existing moment named by momentId, extending
 * UpdateMomentRequest. The request body is built by WeeklyPrivaNexMapRequest, the same class the
 * create path uses.
 */
package privanex

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentRequest
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMap

import java.net.HttpURLConnection

class WeeklyPrivaNexInsightClient(dataCoreManager: DataCoreManager, responseHandler: Handler, httpClientResponseListener: HttpResponseListener, momentId: String, private var weeklyPrivaNexInsight: InsightWeeklyPrivaNexMap) : UpdateMomentRequest(dataCoreManager, responseHandler, httpClientResponseListener, momentId) {

    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        // With no connection no client is built and null is returned. Otherwise each call makes a
        // fresh WeeklyPrivaNexMapRequest over the stored insight, whose JSON is produced only when
        // getBody runs.
        return if(httpURLConnection != null) WeeklyPrivaNexMapRequest(dataCoreManager, httpURLConnection, weeklyPrivaNexInsight) else null
    }
}
