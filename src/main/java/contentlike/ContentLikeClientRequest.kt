/*
 * The override supplies CreateMomentRequest's body client: the like is held until a connection is
 * given, then wrapped with it in a ContentLikeMomentBody.
 */
package contentlike

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentRequest
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLike
import java.net.HttpURLConnection

/**
 * POSTs a new ContentLike moment for the like given.
 */
class ContentLikeClientRequest(dataCoreManager: DataCoreManager, responseHandler: Handler, httpClientResponseListener: HttpResponseListener, private val contentLike: ContentLike) : CreateMomentRequest(dataCoreManager, responseHandler, httpClientResponseListener) {

    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        // Without a connection no body client is made and null is returned.
        return httpURLConnection?.let { ContentLikeMomentBody(dataCoreManager, it, contentLike) }
    }
}
