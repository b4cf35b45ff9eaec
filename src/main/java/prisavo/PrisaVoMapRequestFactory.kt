/*
 * Creates the moment-creation request for a PrisaVoMap by handing CreateMomentRequest a
 * PrisaVoMapRequest client whose body is built from that map.
 */
package prisavo

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentRequest
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMap
import java.net.HttpURLConnection

class PrisaVoMapRequestFactory(dataCoreManager: DataCoreManager, responseHandler: Handler, httpClientResponseListener: HttpResponseListener, private val insight: PrisaVoMap) : CreateMomentRequest(dataCoreManager, responseHandler, httpClientResponseListener) {

    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        var httpRequestBuilder: HttpBaseClient? = null
        // With no connection, null is returned instead of a client. dataCoreManager here is
        // CreateMomentRequest's property, not the constructor parameter.
        if (httpURLConnection != null) {
            httpRequestBuilder = PrisaVoMapRequest(dataCoreManager, httpURLConnection, insight)
        }
        return httpRequestBuilder
    }
}
