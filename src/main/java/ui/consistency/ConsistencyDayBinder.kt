/*
 * Fills a consistency card's view from its data. It sets the headline and the week's date range,
 * then fills the until-stops panel. It shows and fills the twice-a-day panel only for a
 * non-default tracker state. Separators are set last, once the panels' visibility is known.
 */
package ui.consistency

import android.content.Context
import android.view.View
import android.widget.TextView
import brushing.consistency.BrushingConsistencyData
import com.philips.cdp.ohc.pririren.R.id as ResourceIds
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import com.philips.cdp.ohc.pririren.payers.home.consistency.ConsistencyPanel
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.TwiceAdayTracker
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import java.util.Date

class ConsistencyDayBinder(val data: Any) : CardViewBinder {
    override fun bindView(context: Context, itemView: View, position: Int) {
        // data is typed Any, so any other payload leaves the view untouched.
        if (data !is BrushingConsistencyData) return
        val txtHeadline = itemView.findViewById<TextView>(ResourceIds.txtHeadLine)
        // title, week and both week dates must be non-null, or the !! calls throw.
        txtHeadline.text = context.getString(data.title!!)
        val txtDate = itemView.findViewById<TextView>(ResourceIds.txtDateRange)
        val now: Date = data.week?.first!!
        val then: Date = data.week?.second!!
        // The year is dropped from the start date only when both dates are in the same year. The
        // end date always shows it, giving "MMM d - MMM d, yyyy" or "MMM d, yyyy - MMM d, yyyy".
        val pattern = if (WeekDateHelper.isSameYear(now, then)) "MMM d" else "MMM d, yyyy"
        val begin = PririrenDateUtils.formatMillis(now.time, pattern)
        val end = PririrenDateUtils.formatMillis(then.time, "MMM d, yyyy")
        txtDate.text = "$begin - $end"
        val untilStopsPanel = itemView.findViewById<ConsistencyPanel>(ResourceIds.panel_untill_stops)
        untilStopsPanel.setData(data.brushUntilStops, data.brushUntilStopsMsg)
        val twiceAdayPanel = itemView.findViewById<ConsistencyPanel>(ResourceIds.panel_twice_aday)
        if (data.userState !is TwiceAdayTracker.TrackerState.Default) {
            twiceAdayPanel.visibility = View.VISIBLE
            twiceAdayPanel.setData(data.brushTwiceAday, data.brushTwiceAdayMsg)
        } else {
            twiceAdayPanel.visibility = View.GONE
        }
        // The separator goes under the until-stops panel only when the twice-a-day panel is
        // visible below it. This must run after the visibility is set above.
        twiceAdayPanel.setSeparatorVisible(false)
        untilStopsPanel.setSeparatorVisible(twiceAdayPanel.visibility == View.VISIBLE)
    }
}
