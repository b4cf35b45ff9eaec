package sessionview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.pririren.views.DonutProgressView
import weekview.adapter.SessionDotsAdapter

/**
 * A week row of type Dots: the donut shows the week's value against its target in the row's
 * colour, and the day strip holds one dot per session of each day.
 */
class DonutSessionView(private val context: Context) {

    fun bind(itemView: View, model: WeekViewModel2) {
        bindRowHeader(itemView, model)
        itemView.findViewById<DonutProgressView>(R.id.donut_progress)?.apply {
            setProgressPercentageAndColor(model.currentPercentage, model.colors.color)
            setTargetPercentage(model.targetPercentage)
            setCenterText1(model.summary)
        }
        itemView.findViewById<RecyclerView>(R.id.session_days)?.let { days ->
            val adapter = days.adapter as? SessionDotsAdapter ?: SessionDotsAdapter().also {
                // Seven columns, so the week's days lie side by side across the row's width.
                days.layoutManager = GridLayoutManager(context, 7)
                days.adapter = it
            }
            adapter.updateSessions(model.sessions)
        }
    }
}
