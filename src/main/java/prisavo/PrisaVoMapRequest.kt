/*
 * Supplies the JSON body for a moment request built from a PrisaVoMap.
 */
package prisavo

import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentRequest
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMap
import java.net.HttpURLConnection

class PrisaVoMapRequest : MomentRequest {
    private var sessionMap: PrisaVoMap

    constructor(dataCoreManager: DataCoreManager, httpURLConnection: HttpURLConnection, sessionInsight: PrisaVoMap) : super(dataCoreManager, httpURLConnection) {
        sessionMap = sessionInsight
    }

    override fun getBody(): String {
        val momentBuilder = PrisaVoMapMomentBuilder()
        // A new builder runs on each call, so each body carries the timestamp of when it was
        // built, not of when the request was constructed.
        val insightMoment = momentBuilder.createMoment(sessionMap)
        return Gson().toJson(insightMoment)
    }
}
