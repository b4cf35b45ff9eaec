/*
 * Sends an Insight as a moment over the given connection.
 */
package insight.moment

import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentRequest
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.Insight
import java.net.HttpURLConnection

class InsightMomentRequest(
    dataCoreManager: DataCoreManager,
    httpURLConnection: HttpURLConnection,
    private val insight: Insight
)
    : MomentRequest(dataCoreManager, httpURLConnection) {

    /**
     * Each call builds a new moment from the insight and serializes it to JSON with Gson.
     */
    override fun getBody(): String {
        val insightMoment = InsightMomentBuilder().build(insight)
        return Gson().toJson(insightMoment)
    }
}
