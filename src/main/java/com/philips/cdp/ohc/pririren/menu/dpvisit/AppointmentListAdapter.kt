/*
 * Lays out a ListView of upcoming and past events with section headers and an add row, mapping
 * flat positions onto the two lists. With upcoming events the order is upcoming header, upcoming
 * items, add row, then past header and items if any. With no upcoming events the add row comes
 * first, then the past header and items. The position predicates encode these offsets;
 * getItemViewType and getItem use them, and getView inflates or reuses one of three layouts per
 * type.
 */
package com.philips.cdp.ohc.pririren.menu.dpvisit

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.ViewUtils.hideView
import com.philips.cdp.ohc.pririren.utils.ViewUtils.showView

/**
 * Adapter for displaying a list of appointments,
 * include the add appointment view and appointments item views
 */
internal class AppointmentListAdapter(
    context: Context,
    private var upcomingEventList: MutableList<EventData>,
    private var pastEventList: MutableList<EventData>,
    private val addEventClickListener: MyAppointmentsFragment.Callback
) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private fun hasNoEvents(): Boolean {
        return upcomingEventList.isEmpty() && pastEventList.isEmpty()
    }

    @SuppressLint("InflateParams")
    private fun inflateAddAppointmentView(convertView: View?): View {
        // convertView is reused only when it already holds the add button; the listener is set on
        // every call so the callback fires for whichever view is shown.
        val addAppointmentImageView = convertView?.findViewById<ImageView>(R.id.addAppointmentImageView)
        val view: View = if (convertView == null || addAppointmentImageView == null) {
            inflater.inflate(R.layout.appointment_add, null)
        } else {
            convertView
        }
        view.findViewById<ImageView>(R.id.addAppointmentImageView)?.setOnClickListener { addEventClickListener.onAddClick() }
        return view
    }

    @SuppressLint("InflateParams")
    private fun inflateTypeHeaderView(position: Int, convertView: View?): View {
        val textAppointmentType = convertView?.findViewById<TextView>(R.id.textAppointmentType)
        val view: View = if (convertView == null || textAppointmentType == null) {
            inflater.inflate(R.layout.appointment_type, null)
        } else {
            convertView
        }
        val hasAppointments: Boolean
        val headerText: Int
        // Position 0 is the upcoming header; any other header is the past header, at 1 without
        // upcoming events or at upcoming size + 2 otherwise.
        if (position == 0) {
            hasAppointments = upcomingEventList.isNotEmpty()
            headerText = R.string.DP_UPCOMING
        } else {
            hasAppointments = pastEventList.isNotEmpty()
            headerText = R.string.DP_PAST_APPTS
        }
        view.findViewById<TextView>(R.id.textAppointmentType)?.setText(headerText)
        if (hasAppointments) {
            showView(view)
        } else {
            hideView(view)
        }
        return view
    }

    private fun inflateAppointmentItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuse is keyed on the item layout's root id; within getCount, positions routed here
        // always map to an event, so getItem is non-null.
        val view: View = if (convertView == null || convertView.findViewById<View?>(R.id.appointmentItemViewLayout) == null) {
            inflater.inflate(R.layout.appointment_item_view, parent, false)
        } else {
            convertView
        }

        val appointmentTitle: TextView = view.findViewById(R.id.title)
        appointmentTitle.text = getItem(position)!!.title

        val appointmentTimeText: TextView = view.findViewById(R.id.description)
        appointmentTimeText.text = getItem(position)!!.scheduleTime
        return view
    }

    private fun isAddAppointmentPosition(position: Int): Boolean {
        // With two upcoming events the add row follows them at position 3; with none it is
        // position 0.
        return (upcomingEventList.isEmpty() && position == 0) || (upcomingEventList.isNotEmpty() && position == upcomingEventList.size + 1)
    }

    private fun isTypeHeaderPosition(position: Int): Boolean {
        // Position 0 also matches with no upcoming events, but getItemViewType tests the add row
        // first, so that position becomes ADD.
        return (position == 0 || upcomingEventList.isNotEmpty() && position == upcomingEventList.size + 2) || (upcomingEventList.isEmpty() && position == 1)
    }

    /**
     * This method is used to determine if the position is in the past events list when
     * upcomingEventList is empty.
     * @param position The position of the item within the adapter's data set.
     * @return true if the position is in the past events list, false otherwise.
     */
    private fun isPastEventPositionWithoutUpcoming(position: Int): Boolean {
        // Upcoming size is 0 whenever this holds, so the test is position >= 2, past the add row
        // and past header.
        return pastEventList.isNotEmpty() && upcomingEventList.isEmpty() && (position >= upcomingEventList.size + 2)
    }

    private fun isPastEventPositionWithUpcoming(position: Int): Boolean {
        // Past items follow the upcoming header, the upcoming items, the add row and the past
        // header, hence size + 3.
        return pastEventList.isNotEmpty() && upcomingEventList.isNotEmpty() && (position >= upcomingEventList.size + 3 )

    }

    private fun isUpcomingEventPosition(position: Int) = upcomingEventList.isNotEmpty() && position > 0 && position < upcomingEventList.size + 1

    /**
     * Determines the type of item at a particular position in the adapter's data set.
     * This method is used to categorize items so the adapter can manage different types of views.
     *
     * @param position The position within the adapter's data set.
     * @return An integer value indicating the type of the item at the specified position.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isAddAppointmentPosition(position) -> ViewType.ADD
            isTypeHeaderPosition(position) -> ViewType.TYPE_HEADER
            else -> ViewType.APPOINTMENT_ITEM
        }
    }

    override fun getViewTypeCount(): Int = ViewType.MAX_VALUE

    override fun getItem(position: Int): EventData? {
        return when {
            hasNoEvents() -> null
            isUpcomingEventPosition(position) -> upcomingEventList[position - 1]
            // Two upcoming and one past event give 0 header, 1-2 upcoming, 3 add, 4 past header, 5
            // past item, and 5 - 2 - 3 selects pastEventList[0].
            isPastEventPositionWithUpcoming(position) -> pastEventList[position - upcomingEventList.size - 3]
            isPastEventPositionWithoutUpcoming(position) -> pastEventList[position - upcomingEventList.size - 2]
            else -> null
        }
    }

    override fun getItemId(position: Int): Long = 0

    override fun getCount(): Int {
        // The add row always counts once, each non-empty section adds a header, plus every event:
        // two upcoming and one past give 6, no events give 1.
        var count = 1
        if (upcomingEventList.isNotEmpty()) count += 1
        if (pastEventList.isNotEmpty()) count += 1
        return count + upcomingEventList.size + pastEventList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (getItemViewType(position)) {
            ViewType.TYPE_HEADER -> inflateTypeHeaderView(position, convertView)
            ViewType.ADD -> inflateAddAppointmentView(convertView)
            ViewType.APPOINTMENT_ITEM -> inflateAppointmentItemView(position, convertView, parent)
            else -> convertView!!
        }
    }

    /**
     * Only the references change; every count and position is recomputed from them on the next
     * call.
     */
    fun updateEvents(upcomingEventList: MutableList<EventData>, pastEventList: MutableList<EventData>) {
        this.upcomingEventList = upcomingEventList
        this.pastEventList = pastEventList
    }

    /**
     * Values 0 to 2 are the ids getItemViewType returns, and MAX_VALUE is their count, as
     * getViewTypeCount requires.
     */
    private object ViewType {
        const val TYPE_HEADER = 0
        const val ADD = 1
        const val APPOINTMENT_ITEM = 2
        const val MAX_VALUE = 3
    }

    companion object
}
