/*
 * Shows a week of day cells in a RecyclerView. updateItems fills the list, padding it to seven
 * entries when fewer are given. Each DayViewHolder binds one ConsistencyDayData: it marks the cell
 * selected when the day is active, labels it with its weekday and shows the today marker only on
 * the current date. Holders are inner, so they read the adapter's defaultDrawable.
 */
package ui.consistency

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import brushing.consistency.ConsistencyDayData
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.R.id as ResourceIds
import com.philips.cdp.ohc.pririren.payers.home.consistency.rules.buildDateList
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class ConsistencyDayAdapter(val defaultDrawable: Drawable) :
    RecyclerView.Adapter<ConsistencyDayAdapter.DayViewHolder>() {
    private var items: MutableList<ConsistencyDayData> = ArrayList()

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_consistency_day, parent, false)
        return DayViewHolder(view)
    }

    fun updateItems(newItems: List<ConsistencyDayData>) {
        // This clear only matters when seven or more items arrive. For shorter input, items is
        // replaced by a new list on the next step.
        items.clear()
        // Pad the week with leading placeholder days when fewer than seven are given
        if (newItems.size < 7) {
            // Example: with 4 new items, the first 3 entries of buildDateList() come first, then
            // the 4 given days, for 7 in all.
            items = buildDateList()
                .slice(0 until 7 - newItems.size)
                .toMutableList()
        }
        items.addAll(newItems)
        // Reports the whole current list as changed.
        notifyItemRangeChanged(0, items.size)
    }

    override fun getItemCount() = items.size

    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView =
            itemView.findViewById(ResourceIds.imgConsistency)

        init {
            // Gives each holder its own Drawable made from the shared one's constant state,
            // instead of attaching the one passed-in object to many views. If constantState is
            // null, the background becomes null.
            imageView.background = defaultDrawable.constantState?.newDrawable()
        }

        fun bind(item: ConsistencyDayData) {
            val dateDialog = Calendar.getInstance()
            // A null active counts as not selected.
            imageView.isSelected = item.active == true
            val txtDay = itemView.findViewById<TextView>(ResourceIds.txtDay)
            // Every bound item must carry a date, or the !! throws.
            val date: Date = item.date!!
            val dayLabel = PririrenDateUtils.formatMillis(date.time, "EEEEE")
            txtDay.text = dayLabel
            // The marker uses INVISIBLE rather than GONE, so it keeps its space and cells stay
            // aligned whether or not they are today.
            if (PririrenDateUtils.getDateDifference(item.date, dateDialog.time) == 0) {
                itemView.findViewById<View>(ResourceIds.txtTodayMarker).visibility = View.VISIBLE
            } else {
                itemView.findViewById<View>(ResourceIds.txtTodayMarker).visibility = View.INVISIBLE
            }
        }
    }

}
