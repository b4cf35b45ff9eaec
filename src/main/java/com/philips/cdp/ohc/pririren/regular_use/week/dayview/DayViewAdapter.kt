/*
 * Shows one summary card per session of a day, each card with tabs that switch between coverage,
 * scrubbing and pressure views. Binding stores the item and card root as a TabData in the
 * TabLayout's tag, selects the item's saved tab, then runs the same selection handler that tab
 * clicks run. That handler reads the tag back, records the chosen tab on the item, picks the
 * matching summary, re-inflates the chart view and fills the text views. The holder registers
 * itself as the tab listener once, so a recycled card keeps the listener and relies on the tag
 * being replaced on each bind. Replacing or clearing the list refreshes every card.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.dayview

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.pelverix.RecycleSummaryPelveRixView
import com.philips.cdp.ohc.pririren.views.pelverix.SummaryType
import com.philips.cdp.ohc.utility.log.PririrenLog

class DayViewAdapter : RecyclerView.Adapter<DayViewAdapter.DayViewHolder>() {

    companion object {}

    data class TabData(val rootView: View, val item: DayViewData)

    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), TabLayout.OnTabSelectedListener {

        init {
            // Registered once per holder; later binds only swap the tag, so events always see the
            // currently bound item.
            itemView.findViewById<TabLayout>(R.id.DayTabs).addOnTabSelectedListener(this)
        }

        /**
         * Clears the container first, since this runs on every tab selection and the new view
         * would otherwise sit beside the old one. The layout choice follows the onboarded
         * feature's advanced-UI flag, and the returned view is looked up by the ID that belongs to
         * that layout.
         */
        private fun inflatePelveRix(view: View, context: Context): RecycleSummaryPelveRixView {
            val inflater = LayoutInflater.from(context)

            view.findViewById<ViewGroup>(R.id.dayViewPelveRixContainer).apply {
                removeAllViewsInLayout()

                return if (PririrenUtils.getOnBoardedFeature().isAdvUISupported) {
                    inflater.inflate(R.layout.day_view_summary_pelverix_xian, this)
                    view.findViewById(R.id.dayViewSummaryPelveRixViewXian)
                } else {
                    inflater.inflate(R.layout.day_view_summary_pelverix, this)
                    view.findViewById(R.id.dayViewSummaryPelveRixView)
                }
            }
        }

        /**
         * All three segment sets are passed whichever tab is shown; the summary type decides which
         * is displayed, and validData sets the active state.
         */
        private fun bindPelveRix(view: RecycleSummaryPelveRixView, tabData: TabData, type: SummaryType) {
            view.setVisibleSubSegmentsForAll(tabData.item.getCoverageSegments(),
                    tabData.item.getPressureSegments(),
                    tabData.item.getScrubbingSegments())
            view.setSummaryType(type)
            view.setActiveState(tabData.item.validData)
        }

        /**
         * A null or empty string hides the view rather than showing blank text.
         */
        private fun bindText(s: String?, view: TextView) {
            if (!TextUtils.isEmpty(s)) {
                view.text = s
                ViewUtils.showView(view)
            } else {
                ViewUtils.hideView(view)
            }
        }

        /**
         * The tag must be set before selecting, because the selection and the handler both read
         * the tag to find the item.
         */
        fun bind(item: DayViewData) {
            val tabData = TabData(itemView, item)

            itemView.findViewById<TabLayout>(R.id.DayTabs).tag = tabData

            // A null tab from an out-of-range selectedPosition is skipped here.
            itemView.findViewById<TabLayout>(R.id.DayTabs).getTabAt(item.selectedPosition)?.select()

            // Called directly because selecting a tab that is already selected does not report a
            // new selection, which happens when a recycled card shows the same tab. When the tab
            // does change, the content is bound twice.
            onTabSelected(itemView.findViewById<TabLayout>(R.id.DayTabs).getTabAt((item.selectedPosition)))
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            PririrenLog.d("DayRecyclerAdapter", "onTabReselected $tab")
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Requires a TabData in the parent's tag and a non-null tab; otherwise the cast or the
            // later non-null assertion throws.
            val tabData = tab?.parent?.tag as TabData

            // Stored on the item so a rebind after scrolling restores the same tab.
            tabData.item.selectedPosition = tab!!.position

            val summaryInfoProvider = SummaryInfoProvider(tab.parent!!.context.applicationContext, tabData.item)
            var summaryInfo = summaryInfoProvider.getCoverageSummary()
            var summaryType = SummaryType.COVERAGE

            // Position 1 gives scrubbing, 2 gives pressure, and 0 or any other index keeps the
            // coverage defaults set above.
            when (tab.position) {
                1 -> {
                    summaryType = SummaryType.SCRUBBING
                    summaryInfo = summaryInfoProvider.getScrubbingSummary()
                }
                2 -> {
                    summaryType = SummaryType.PRESSURE
                    summaryInfo = summaryInfoProvider.getPressureSummary()
                }
                else -> PririrenLog.i("DayRecyclerAdapter", "onTabSelected: ${tab.position}")
            }

            bindPelveRix(inflatePelveRix(tabData.rootView, tabData.rootView.context),
                    tabData, summaryType)

            bindText(tabData.item.startTime, itemView.findViewById(R.id.sessionTimeView))

            bindText(summaryInfo.title, itemView.findViewById(R.id.titleView))

            bindText(summaryInfo.description, itemView.findViewById(R.id.descriptionView))
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            PririrenLog.d("DayRecyclerAdapter", "onTabUnselected $tab")
        }

    }

    /**
     * Each bind reapplies the item's saved tab, so no per-position view state is kept here.
     */
    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {

        return DayViewHolder(LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_day_view_session_summary, parent, false))
    }

    /**
     * Owned by the adapter; callers' lists are copied in and never held.
     */
    private val items = arrayListOf<DayViewData>()

    /**
     * Copies the given list and triggers a full refresh instead of item-level change events.
     */
    fun setItems(items: List<DayViewData>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
