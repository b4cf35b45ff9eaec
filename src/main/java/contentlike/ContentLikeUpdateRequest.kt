/*
 * Works like the create request but is built on UpdateMomentRequest with momentId; the override
 * hands the connection and the held like to ContentLikeMomentBody.
 */
package contentlike

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentRequest
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLike
import java.net.HttpURLConnection

/**
 * PUTs the like onto the ContentLike moment momentId, with the same body as the create request.
 */
class ContentLikeUpdateRequest(dataCoreManager: DataCoreManager, responseHandler: Handler, httpClientResponseListener: HttpResponseListener, momentId: String, private val contentLike: ContentLike) : UpdateMomentRequest(dataCoreManager, responseHandler, httpClientResponseListener, momentId) {

    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        // Without a connection no body client is made and null is returned.
        return httpURLConnection?.let { ContentLikeMomentBody(dataCoreManager, it, contentLike) }
    }
}
