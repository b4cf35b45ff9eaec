/*
 * Extends CreateMomentRequest, so unlike the update client it takes no moment id. Its only
 * override turns a non-null connection into a WeeklyPrivaNexMapRequest carrying the stored
 * insight.
 */
package privanex

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentRequest
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMap

import java.net.HttpURLConnection

/**
 * Create path for the weekly summary moment. It shares WeeklyPrivaNexMapRequest with the
 * update client, so both send the same body.
 */
class WeeklyPrivaNexMapClientFactory(dataCoreManager: DataCoreManager, responseHandler: Handler, httpClientResponseListener: HttpResponseListener, private var weeklyBrushingInsight: InsightWeeklyPrivaNexMap) : CreateMomentRequest(dataCoreManager, responseHandler, httpClientResponseListener) {

    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        // A null connection gives a null client. The insight object is handed over as it is, and
        // it is turned into JSON only when that request's getBody is called.
        return if(httpURLConnection != null) WeeklyPrivaNexMapRequest(dataCoreManager, httpURLConnection, weeklyBrushingInsight) else null
    }
}
