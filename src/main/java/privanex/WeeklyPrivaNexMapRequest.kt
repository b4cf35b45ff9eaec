/*
 * Supplies the JSON body shared by the create and update clients. Each getBody call builds a new
 * moment and stamps it with the current time, so repeated calls can give different bodies.
 */
package privanex

import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentRequest
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMap

import java.net.HttpURLConnection

class WeeklyPrivaNexMapRequest(dataCoreManager: DataCoreManager, httpURLConnection: HttpURLConnection, private var weeklyPrivaNexMapInsight: InsightWeeklyPrivaNexMap) : MomentRequest(dataCoreManager, httpURLConnection) {

    override fun getBody(): String {
        val momentBuilder = WeeklyPrivaNexMapMomentBuilder()
        val moment =  momentBuilder.build(weeklyPrivaNexMapInsight)
        return Gson().toJson(moment)
    }
}
