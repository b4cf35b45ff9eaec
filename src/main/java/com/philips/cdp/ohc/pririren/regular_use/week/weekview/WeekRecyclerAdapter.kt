/*
 * Feeds a week list that shows one row per session model and a trailing brush-head status row. The
 * view type for each position is the layout resource itself, so onCreateViewHolder inflates the
 * view type directly. replaceItems swaps the whole session list, updateElviVikModel appends or
 * replaces the status row, and updateDonutMessage edits labels in place. Binding hands each row to
 * a session view class chosen by the model's type, or to the status holder.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.weekview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import sessionview.BarSessionView
import sessionview.DonutSessionView
import sessionview.MouthMapSessionView
import app.weekview.ui.WeeklyElviVikViewHolder
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.DonutType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.Type
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeeklyElviVikModel
import com.philips.cdp.ohc.utility.log.PririrenLog

/**
 * Items are WeekViewModel2 rows followed by at most one WeeklyElviVikModel.
 */
class WeekRecyclerAdapter(val onClickListener: ((Any) -> Unit)? = null) : RecyclerView.Adapter<WeekRecyclerAdapter.ViewHolder>() {
    /**
     * Typed Any so session models and the single status model share one ordered list.
     */
    private val items = arrayListOf<Any>()
    /**
     * Read only at bind time; changing it affects rows bound afterwards, since nothing here
     * triggers a rebind.
     */
    var dividerHidden = false

    @LayoutRes
    private fun getLayoutForSession(weekSessionModel: WeekViewModel2) =
        when (weekSessionModel.type) {
            Type.Dots -> R.layout.item_donut_session
            Type.Bars -> R.layout.item_bar_session
            Type.PelveRix -> R.layout.regular_use_mouth_map
            else -> 0
        }

    @LayoutRes
    private fun getStatusLayout() = R.layout.regular_use_brush_head_status

    fun updateElviVikModel(weeklyElviVikModel: WeeklyElviVikModel) {
        val brushHeads = items.filterIsInstance<WeeklyElviVikModel>()
        // The brush-head item is added once (an insertion) and replaced on later calls (a change).
        // replaceItems only adds sessions, so the brush head is always last, which both
        // notifications at lastIndex rely on.
        if (brushHeads.isEmpty()) {
            items.add(weeklyElviVikModel)
            notifyItemInserted(items.lastIndex)
        } else {
            items[items.indexOf(brushHeads[0])] = weeklyElviVikModel
            notifyItemChanged(items.lastIndex)
        }
    }

    override fun getItemCount() = items.size
    /**
     * Any non-session item gets the status layout; only session rows depend on their type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is WeekViewModel2) {
            getLayoutForSession(item)
        } else {
            getStatusLayout()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(root)
    }

    /**
     * This also removes the brush-head item until updateElviVikModel is called again.
     */
    fun replaceItems(newList: List<WeekViewModel2>) {
        items.clear()
        items.addAll(newList)
        // A full refresh, since the count and the view types of the rows may all change.
        notifyDataSetChanged()
    }

    fun updateDonutMessage(message: String,_donutType: DonutType) {
        // Every session whose donut type matches is relabeled and refreshed on its own; indexOf
        // returns the first item equal to it, so equal duplicates would refresh the same position.
        items.filterIsInstance<WeekViewModel2>().forEach {
            if (it.donutType == _donutType) {
                it.label = message
                notifyItemChanged(items.indexOf(it))
            }
        }
    }

    /**
     * Inner so bind can read dividerHidden and onClickListener from the adapter.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun bindElviVikView(elviVikModel: WeeklyElviVikModel) {
            // Constructed with the row view, the model and the click listener; the instance is not
            // stored.
            WeeklyElviVikViewHolder(itemView, elviVikModel, onClickListener)
        }

        private fun bindSessionView(weekSessionModel: WeekViewModel2, context: Context) {
            when (weekSessionModel.type) {
                Type.Dots -> {
                    // A new view helper is created on every bind; none is cached on the holder.
                    val view = DonutSessionView(context)
                    view.bind(itemView, weekSessionModel)
                }

                Type.Bars -> {
                    BarSessionView(context, itemView).apply {
                        bind(itemView, weekSessionModel)
                    }
                }

                Type.PelveRix -> {
                    val view = MouthMapSessionView(context)
                    view.bind(itemView, weekSessionModel)
                }

                else -> PririrenLog.i("WeekRecyclerAdapter", "bindWeekSessionModel: ${weekSessionModel.type}")
            }
        }

        fun bind(item: Any) {
            // When the flag is set, every inflated layout needs a view with id viewDividerr, since
            // the lookup result is used without a null check; nothing here makes the divider
            // visible again.
            if (dividerHidden) itemView.findViewById<View>(R.id.viewDividerr).visibility = View.GONE
            // Any item that is not a session is cast to WeeklyElviVikModel, so a third item type
            // would throw.
            when (item) {
                is WeekViewModel2 -> bindSessionView(item, itemView.context)
                else -> bindElviVikView(item as WeeklyElviVikModel)
            }

        }
    }

    companion object {
        const val SPAN_COUNT = 8
    }
}
