/*
 * Narrows the moments query inherited from GetMomentsRequest to a recent window by appending an
 * _since parameter to the parent URL.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment

import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils

class SinceMomentRequest(dataCoreManager: DataCoreManager?, handler: Handler?, responseListener: HttpResponseListener?, typeValue: String?) : GetMomentsRequest(dataCoreManager, handler, responseListener, typeValue) {

    override fun getUrl(baseUrl: String): String {
        val urlBuilder = StringBuilder(super.getUrl(baseUrl))
        // The parameter is joined with &, so it extends the query the parent URL already ends
        // with. Its value is what addDaysFromNow(-180) returns, a point 180 days in the past.
        urlBuilder.append("&_since=")
        urlBuilder.append(PririrenDateUtils.addDaysFromNow(-180))
        return urlBuilder.toString()
    }
}
