/*
 * Turns a PrisaVoMap into a PrisaVoMapMoment of type InsightMapMoment. The moment is stamped with
 * the current time and carries the map's version, with its insight and brushing timestamps as
 * details. createMoment sets sessionMap and a fresh moment before the helpers run, because both
 * helpers read those fields.
 */
package prisavo

import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightsessionmapmoment.PrisaVoMapMoment
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMap

class PrisaVoMapMomentBuilder {
    private var moment: PrisaVoMapMoment? = null
    private var sessionMap: PrisaVoMap? = null

    private fun populateMoment() {
        moment?.type = "InsightMapMoment"
        moment?.timestamp = PririrenDateUtils.getCurrentIsoTimestamp()
        // A null version becomes the text "null" through Kotlin's nullable toString.
        moment?.version = sessionMap?.version.toString()
    }

    private fun addDetails() {
        // If details is null, nothing is added and no error is raised.
        moment?.details?.add(MomentUtil.createDetail("InsightTimestamp", sessionMap?.insightTimestamp.toString()))
        moment?.details?.add(MomentUtil.createDetail("BrushingTimestamp", sessionMap?.sessionTimestamp.toString()))
    }

    fun createMoment(sessionInsight: PrisaVoMap): PrisaVoMapMoment? {
        sessionMap = sessionInsight
        moment = PrisaVoMapMoment()
        populateMoment()
        addDetails()
        return moment
    }
}
