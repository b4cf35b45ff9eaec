/*
 * Holds the values for one brushing-consistency view: a title resource, a date pair from
 * DateUtils2, three lists of per-day entries and a tracker state. Each property defaults to a
 * fresh value built when the instance is created.
 */
package brushing.consistency

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.payers.home.consistency.rules.BrushingConsistencyRule
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.TwiceAdayTracker
import insurance.DateUtils2
import java.util.Date

/**
 * The list defaults come from new rule objects created for each instance; title, week and
 * molarFirstData are fixed after construction, while the other lists, state and messages can be
 * reassigned.
 */
data class BrushingConsistencyData(
    val title: Int? = R.string.BRUSHING_CONSISTENCY_TITLE,
    val week: Pair<Date, Date>? = DateUtils2.getDateRange(),
    val molarFirstData: List<ConsistencyDayData> = BrushingConsistencyRule.MolarConsistencyData().data,
    var brushUntilStops: List<ConsistencyDayData> = BrushingConsistencyRule.BrushUntillStops().data,
    var brushTwiceAday: List<ConsistencyDayData> = BrushingConsistencyRule.BrushTwiceADayData().data,
    var userState: TwiceAdayTracker.TrackerState = TwiceAdayTracker.TrackerState.Default(),
    var brushMolarFirstMsg: String? = "",
    var brushUntilStopsMsg: String? = "",
    var brushTwiceAdayMsg: String? = "",
)
