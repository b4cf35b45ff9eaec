/*
 * Supplies the body for a weekly-insight moment request. getBody maps the stored InsightWeekly
 * through a new InsightWeeklyMomentMapper on every call and serialises the resulting moment to
 * JSON with Gson.
 */
package insight.weekly

import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentRequest
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeekly
import java.net.HttpURLConnection

class InsightWeeklyMomentRequest(
    dataCoreManager: DataCoreManager,
    httpURLConnection: HttpURLConnection,
    private var weeklyInsight: InsightWeekly
) : MomentRequest(dataCoreManager, httpURLConnection) {

    override fun getBody(): String {
        val moment = InsightWeeklyMomentMapper().buildMoment(weeklyInsight)
        return Gson().toJson(moment)
    }
}
