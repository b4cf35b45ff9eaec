/*
 * Shows a flat list of calendar cells in a RecyclerView, one label per cell. setDays replaces the
 * whole list and redraws every cell. onBindViewHolder passes each cell to DayViewHolder.bind. bind
 * first resets the reused view's visibility, background, tag, typeface and text colour, then uses
 * the cell's calendar type to hide it, bold it or colour it by session coverage. The styling
 * helpers change only the view they are given, so they depend on bind having reset it first.
 */
package com.philips.cdp.ohc.pririren.regular_use.month

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.progressreport.CalendarDayModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.month.models.CalendarType
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.showView
import com.philips.cdp.ohc.utility.datamodel.model.utils.SessionsCoverageType

class CalendarDayAdapter : RecyclerView.Adapter<CalendarDayAdapter.DayViewHolder>() {
    /**
     * The adapter keeps its own list. setDays clears it and copies the new items in, so later
     * changes to the caller's list do not reach the grid.
     */
    private var days = ArrayList<CalendarDayModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_calendar_day, parent, false)
        return DayViewHolder(view)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        holder.bind(days[position])
    }


    override fun getItemCount() = days.size

    @SuppressLint("NotifyDataSetChanged")
    fun setDays(newList: ArrayList<CalendarDayModel>) {
        days.clear()
        days.addAll(newList)
        notifyDataSetChanged()
    }

    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: CalendarDayModel) {
            // Views are recycled, so a view hidden earlier as an EMPTY cell must be shown again
            // before it is reused for a header or a date.
            itemView.showView()

            itemView.findViewById<TextView>(R.id.day).apply {
                // This clears every property the styling helpers may set, so a recycled view does
                // not keep the circle, tag, bold face or white text from its previous cell.
                this.background = null
                this.tag = null
                this.typeface = Typeface.DEFAULT
                this.setTextColor(context.getColor(R.color.textPrimaryColor))
                text = item.displayLabel

                when (item.calendarType) {
                    CalendarType.EMPTY -> markEmptyDay(itemView)
                    CalendarType.HEADER -> boldDay(itemView)
                    CalendarType.DATE -> styleDay(itemView, item, itemView.context)

                }
            }
        }
    }

    private fun styleDay(view: View, day: CalendarDayModel, context: Context) {
        // Only past dates get a coverage circle and white text. Today and future dates keep the
        // plain look that bind set.
        if (day.isDateInPast()) {
            view.findViewById<TextView>(R.id.day).apply {
                this.background =
                    ContextCompat.getDrawable(context, getDayBackground(day.coverageType))
                this.setTextColor(context.getColor(R.color.white))
                // The view stores a text key that matches its coverage colour. bind clears this
                // tag before every use.
                this.tag = getDayTag(day.coverageType)
            }
        }
    }


    private fun markEmptyDay(view: View) {
        view.hideView()
    }

    @DrawableRes
    private fun getDayBackground(item: SessionsCoverageType): Int {
        return when (item) {
            SessionsCoverageType.DEFAULT -> R.drawable.circle_rounded_grey
            SessionsCoverageType.GOOD -> R.drawable.circle_rounded_dark
            SessionsCoverageType.BAD -> R.drawable.circle_rounded_light
        }
    }

    private fun getDayTag(item: SessionsCoverageType): String {
        return when (item) {
            SessionsCoverageType.DEFAULT -> "grey"
            SessionsCoverageType.GOOD -> "dark_green"
            SessionsCoverageType.BAD -> "light_green"
        }
    }

    private fun boldDay(view: View) {
        view.findViewById<TextView>(R.id.day).typeface = Typeface.DEFAULT_BOLD
    }
}
