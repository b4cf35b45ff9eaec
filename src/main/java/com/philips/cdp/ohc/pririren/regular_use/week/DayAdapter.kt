/*
 * Shows a list of dates as tappable day cells, each with a weekday label and a day-of-month
 * number, and keeps at most one of them selected. The only selection state is selectedPosition.
 * bind compares it with the holder's position to pick the cell style, and every change to it
 * triggers notifyDataSetChanged so that every cell is restyled. Changes are reported through
 * onDaySelect, with the date or with null. updateDays replaces the list and clears the selection,
 * which also reports null.
 */
package com.philips.cdp.ohc.pririren.regular_use.week

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import brushing.format.DateFormatter
import java.util.Calendar
import java.util.Date

class DayAdapter(
    var isImuSupported: Boolean,
    val onDaySelect: (Date?) -> Unit
) :
    RecyclerView.Adapter<DayAdapter.DayViewHolder>() {

    private val days = mutableListOf<Date>()
    /**
     * Adapter position of the selected cell, or -1 for none. It is an index into days, so
     * replacing the list must reset it, which updateDays does.
     */
    private var selectedPosition = -1


    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Date) {

            // Holders are recycled, so the listener is set again on each bind to capture the date
            // currently shown.
            itemView.setOnClickListener {
                toggleSelection(item)
            }

            // When IMU is not supported the cell is disabled and taps are not delivered to the
            // listener. Because isImuSupported is a var, a change shows only after the next
            // rebind.
            itemView.isEnabled = isImuSupported

            updateStyle(
                selectedPosition == absoluteAdapterPosition,
                item
            )

            itemView.findViewById<TextView>(R.id.day).text = DateFormatter.formatDate(item.time, "EEEEE")

            itemView.findViewById<TextView>(R.id.date).text = DateFormatter.formatDate(item.time, "d")

        }

        private fun updateStyle(isSelected: Boolean, date: Date) {

            val container = itemView.findViewById<LinearLayout>(R.id.parentContainer)

            // Background
            container.background = when {
                // Branch order matters: a selected cell gets the highlight even if it also passes
                // the check below. A cell that is neither selected nor passes the check gets no
                // background.
                isSelected -> ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_day_highlight
                )

                DateFormatter.isOnOrBefore(
                    WeekDateHelper.toCalendar(Calendar.getInstance()).time,
                    date
                ) -> ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_day_older
                )

                else -> null
            }


            //Date Text Color

            itemView.findViewById<TextView>(R.id.date).setTextColor(
                itemView.context.getColor(if (isSelected) R.color.white else R.color.textPrimaryColor)
            )

            //Day Text Color

            itemView.findViewById<TextView>(R.id.day).setTextColor(
                itemView.context.getColor(if (isSelected) R.color.white else R.color.textPrimaryColor)
            )
        }

        // Toggles the selection when a date is clicked.
        //If the date is already selected, it will be unselected.
        private fun toggleSelection(date: Date) {
            // Taps only act on dates that pass the same isOnOrBefore check used for styling. Other
            // taps are ignored and leave the selection unchanged.
            if (DateFormatter.isOnOrBefore(
                    WeekDateHelper.toCalendar(Calendar.getInstance()).time,
                    date
                )
            ) {
                // A second tap on the selected cell unselects it.
                if (selectedPosition == absoluteAdapterPosition) {
                    // If the same date is clicked, we will unselect it
                    onDaySelect(null)
                    selectedPosition = -1
                    // A full refresh is needed because the previously selected cell must also lose
                    // its highlight.
                    notifyDataSetChanged()
                } else {
                    selectedPosition = absoluteAdapterPosition
                    onDaySelect(date)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_day, parent, false)
        return DayViewHolder(view)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        holder.bind(days[position])
    }

    override fun getItemCount(): Int = days.size


    // This method highlights the given date, or clears the selection if it is not in the list
    fun selectDate(date: Date) {
        // indexOf relies on Date.equals, which compares exact millisecond values. A date on the
        // same day but at a different time is not found, gives -1 and clears the selection.
        selectedPosition = days.indexOf(date)

        if (selectedPosition == -1) {
            clearSelection()
        } else {
            // Unlike a tap, this path selects the date without the isOnOrBefore check.
            onDaySelect(date)
            notifyDataSetChanged()
        }
    }

    // This method clears the selection
    fun clearSelection() {
        selectedPosition = -1
        onDaySelect(null)
        notifyDataSetChanged()
    }

    // This method replaces the list of days and clears the selection
    fun updateDays(newList: List<Date>) {
        days.clear()
        days.addAll(newList)
        // clearSelection reports null to onDaySelect even when nothing was selected before.
        clearSelection()
    }
}
