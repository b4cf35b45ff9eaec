/*
 * Displays a map from day to session bars in a RecyclerView, one row per day, each showing a
 * weekday label and one dot per session. The label is bold in the primary text colour when the day
 * is today. Callers replace the whole map through updateSessions, which redraws every row. Rows
 * are in date order because a row's position indexes into the TreeMap's sorted keys.
 */
package weekview.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import brushing.format.DateFormatter
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.SessionBar
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.SessionType
import com.philips.cdp.ohc.pririren.utils.UiUtils
import java.util.ArrayList
import java.util.Date
import java.util.TreeMap

class SessionDotsAdapter : RecyclerView.Adapter<SessionDotsAdapter.DayViewHolder>() {

    /**
     * Keys stay in ascending date order, which is what lets a list position map to a day.
     */
    private val dayToSessions: TreeMap<Date, ArrayList<SessionBar>> = TreeMap<Date, ArrayList<SessionBar>>()

    /**
     * Entries are copied into the adapter's own map, so days later added to or removed from
     * newList don't appear until the next call; every row is rebound, since no diff is computed.
     */
    fun updateSessions(newList: TreeMap<Date, ArrayList<SessionBar>>) {
        dayToSessions.clear()
        dayToSessions.putAll(newList)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_session_dots, parent, false)
        return DayViewHolder(view)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        // elementAt walks the sorted key set from the first key, so position 2 gives the
        // third-earliest date.
        val key = dayToSessions.keys.elementAt(position)
        val list = dayToSessions.get(key)
        if (list != null) {
            holder.bindDay(key, list)
        }
    }

    override fun getItemCount(): Int {
        return dayToSessions.size
    }

    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindDay(date: Date, list: ArrayList<SessionBar>) {
            val dateTextView = itemView.findViewById<TextView>(R.id.date)
            dateTextView.text = DateFormatter.formatDate(date.time, "EEEEE")
            // Both branches set the typeface and colour because a recycled row keeps whatever its
            // previous bind left.
            if (DateUtils.isToday(date.time)) {
                dateTextView.setTypeface(null, Typeface.BOLD)
                dateTextView.setTextColor(
                    itemView.context.getColor(R.color.textPrimaryColor)
                )
            } else {
                dateTextView.setTextColor(itemView.context.getColor(R.color.textSecondaryColor))
                dateTextView.setTypeface(null, Typeface.NORMAL)

            }

            val sessionHolder = itemView.findViewById<LinearLayout>(R.id.sessionHolder)
            // Clears dots left by a previous bind, then adds one per session in list order.
            sessionHolder.removeAllViews()
            list.forEach { session ->
                sessionHolder.addView(buildDotView(itemView.context, session.sessionType))
            }
        }
    }

    private fun buildDotView(context: Context, type: SessionType): ImageView {
        val dotView = ImageView(context)

        when (type) {
            SessionType.GREY -> {
                dotView.setId(R.id.dot_grey)
                dotView.setImageResource(R.drawable.grey_dot)
            }

            SessionType.GREEN -> {
                dotView.setId(R.id.dot_green)
                dotView.setImageResource(R.drawable.green_dot)
            }

            else -> {
                dotView.setId(R.id.dot_amber)
                dotView.setImageResource(R.drawable.orange_dot)
            }
        }

        // The dot's edge length in dp, converted to pixels for both width and height.
        val size = 16

        dotView.layoutParams = LinearLayout.LayoutParams(
            UiUtils.convertDpToPixels(context, size), UiUtils.convertDpToPixels(context, size)
        )
        return dotView
    }
}
