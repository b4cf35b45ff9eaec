/*
 * Shows one row per progress report state in a RecyclerView and picks each row's layout and
 * binding from the state's chart type. getItemViewType returns a layout resource id, and
 * onCreateViewHolder inflates that id directly, so the view type and the layout always match. BARS
 * rows fill a BarChartView with the month's target values and per-week arrays. A bar tap goes from
 * the chart to the view holder and then to the adapterOnBarClick callback passed to the
 * constructor. CALENDAR rows build a seven-column grid backed by a new CalendarDayAdapter, filled
 * from the state's extra list.
 */
package com.philips.cdp.ohc.pririren.regular_use.month

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.progressreport.CalendarDayModel
import app.progressreport.ProgressReportState
import brushing.format.DateFormatter
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.custom_view.BarChartView
import com.philips.cdp.ohc.pririren.regular_use.date_section_header.DateHeaderModel
import com.philips.cdp.ohc.pririren.regular_use.models.ProgressReportSessionType
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthSessionModelType
import com.philips.cdp.ohc.pririren.regular_use.month.presenter.DurationPresenter
import com.philips.cdp.ohc.pririren.utils.loadImagePlaceholder

/**
 * adapterOnBarClick receives the week header of the bar the user taps, from any bar-chart row.
 */
class MonthAdapter(val adapterOnBarClick : ( DateHeaderModel) ->Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the caller's own list, not a copy. To show changes, call setMonths again.
     */
    private var months = emptyList<ProgressReportState>()

    /** ViewHolder for month session */
    inner class MonthViewHolder(
        parent: ViewGroup,
        private val context: Context,
        viewType: Int
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    ), BarChartView.BarClickListener {
        // This branches on the same chart type that getItemViewType used, so the inflated layout
        // already holds the views each bind helper looks up.
        fun bind(item: ProgressReportState) {
            when (item.chartType) {
                MonthSessionModelType.BARS -> bindBarChart(itemView, context, item, this)
                MonthSessionModelType.CALENDAR -> bindCalendar(itemView, context, item)
            }
        }

        // The holder is passed as the chart's listener in bind, so chart taps arrive here and go
        // on to the adapter-level callback.
        override fun onBarClick(week: DateHeaderModel) {
            adapterOnBarClick.invoke(week)
        }


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MonthViewHolder {
        // viewType is a layout resource id from getItemViewType, not a row index.
        return MonthViewHolder(parent, parent.context, viewType)
    }

    override fun getItemCount(): Int {
        return months.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as MonthViewHolder).bind(months[position])
    }

    override fun getItemViewType(position: Int): Int {
        return when (months[position].chartType) {
            MonthSessionModelType.BARS -> R.layout.item_month_view
            MonthSessionModelType.CALENDAR -> R.layout.item_calendar_month_view
        }
    }

    fun setMonths(myList: List<ProgressReportState>) {
        months = myList
        this.notifyDataSetChanged()
    }

    /**
     * Binds the icon, titles and weekly bar chart of a month session
     */
    fun bindBarChart(
        itemView: View,
        context: Context,
        item: ProgressReportState,
        clickListener: BarChartView.BarClickListener
    ) {
        itemView.findViewById<ImageView>(R.id.imgIcon).loadImagePlaceholder(context, item.iconRes)
        // titleRes, frequencyUnitRes, sessionCount and score are forced non-null. A BARS state
        // that lacks any of them throws NullPointerException while its row is bound.
        itemView.findViewById<TextView>(R.id.txtTitle).text = context.getString(item.titleRes!!)
        // A performance label resource of 0 means no label, so the subtitle is left empty.
        itemView.findViewById<TextView>(R.id.txtSubTitle).text = if (item.performanceLabelRes != 0) {
            context.getString(item.performanceLabelRes!!)
        } else ""
        itemView.findViewById<BarChartView>(R.id.layoutCustomChart).apply {
            unitText = context.getString(item.frequencyUnitRes!!)
            type = item.sessionType
            maxTargetValue = item.sessionCount!!
            // For BRUSHING_TIME the target count is shown as a formatted duration. Other types
            // show the count as plain text.
            maxTargetValueToShow = (if (item.sessionType == ProgressReportSessionType.BRUSHING_TIME) DurationPresenter.formatDuration(
                item.sessionCount!!.toDouble().toInt()
            ) else item.sessionCount.toString())
            maxTargetMidValue = item.primaryValue
            maxTargetStartValue = item.secondaryValue
            targetValue = item.score!!.toDouble()
            targetValueToShow = getValueText(item)
            barHeight = 150
            // Every per-week array is built from the same weeks list in the same order. So all the
            // arrays have equal length, and index i refers to the same week in each one.
            arrStart = item.weeks.map { it.weekStart }.toTypedArray()
            arrEnd = item.weeks.map { it.weekEnd }.toTypedArray()
            arrTitle = item.weeks.map { it.title }.toTypedArray()
            arrValue = item.weeks.map { it.value }.toTypedArray()
            arrValueToShow = item.weeks.map { it.valueToShow }.toTypedArray()
            arrBarColor = item.weeks.map { it.progressColor.color }.toTypedArray()
            arrBarTextColor = item.weeks.map { it.textColor.color }.toTypedArray()
            arrPastWeek = item.weeks.map { it.isPastWeek }.toTypedArray()
            hideBarValue = false
            showBarValueOutSide = true
            barClickListener = clickListener
            // This runs only after every chart property above has been assigned.
            refresh()
        }
    }

    /**
     * Get user display value as per type
     */
    private fun getValueText(monthSessionModel: ProgressReportState): String {
        // For brushing time the score is turned into whole seconds for formatDuration; for
        // example, "120" parses to 120.0 and becomes 120. For daily brushing the raw score text
        // goes to formatNumber. Any other type shows the score unchanged.
        return when (monthSessionModel.sessionType) {
            ProgressReportSessionType.BRUSHING_TIME -> {
                val value = monthSessionModel.score!!.toDouble().toInt()
                DurationPresenter.formatDuration(value)
            }

            ProgressReportSessionType.BRUSHING_DAILY -> {
                val value = monthSessionModel.score!!
                DateFormatter.formatNumber(value)
            }

            else -> {
                monthSessionModel.score!!
            }
        }
    }

    fun bindCalendar(
        itemView: View,
        context: Context,
        item: ProgressReportState
    ) {
        itemView.findViewById<RecyclerView>(R.id.calendarView).apply {
            // The grid has seven cells per row, so the flat day list wraps into rows of seven.
            this.layoutManager = GridLayoutManager(context, 7)
            // A new day adapter is created on every bind, so a recycled row never keeps day cells
            // from another month.
            val adapter = CalendarDayAdapter()
            this.adapter = adapter
            (item.extra as ArrayList<*>).mapNotNull {
                if (it is CalendarDayModel) it else null
            }.let {
                adapter.setDays(ArrayList(it))

            }

        }


    }

}
