/*
 * Builds a GET request for one moment, chosen by its guid under the current user, and fits it into
 * the DataSender flow through three overrides: the HTTP method, the URL and the client that
 * performs the call.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.DataSender
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import java.net.HttpURLConnection

class GetMomentRequest(responseHandler: Handler?, httpClientResponseListener: HttpResponseListener?, private val dataCoreManager: DataCoreManager?, private val momentGuid: String) : DataSender(responseHandler, httpClientResponseListener) {
    public override fun getHttpRequestMethod(): String? {
        return "GET"
    }

    public override fun getUrl(baseUrl: String?): String? {
        val url = StringBuilder().append(baseUrl)
        // The result has the form baseUrl/api/users/{userId2}/moments/{momentGuid}. If
        // dataCoreManager is null, the safe call yields null, and StringBuilder appends the text
        // "null" in the user segment.
        url.append("/api/users/").append(dataCoreManager?.userId2)
                .append("/moments/").append(momentGuid)
        return url.toString()
    }

    public override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        // The returned client wraps the supplied connection together with the same
        // dataCoreManager.
        return NoBodyMomentRequest(dataCoreManager, httpURLConnection)
    }

}
