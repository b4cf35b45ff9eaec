/*
 * Supplies the update path for a content-like moment. The constructor passes its collaborators and
 * the moment id up to UpdateMomentDataSender and keeps the ContentLike itself.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.contentlikemoment

import android.os.Handler

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentDataSender
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLike

import java.net.HttpURLConnection

class UpdateContentLikeMomentDataSender(dataCoreManager: DataCoreManager, responseHandler: Handler, httpClientResponseListener: HttpClientResponseListener, momentId: String, private var contentLike: ContentLike) : UpdateMomentDataSender(dataCoreManager, responseHandler, httpClientResponseListener, momentId) {

    /**
     * Returns null when no connection is given. Otherwise it wraps the connection in a
     * CreateContentLikeMomentClient that carries the stored ContentLike and the shared
     * DataCoreManager.
     */
    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        return if (null == httpURLConnection) null else CreateContentLikeMomentClient(dataCoreManager, httpURLConnection, contentLike)
    }
}
