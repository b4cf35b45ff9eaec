/*
 * Binds a map card whose content comes from the first DayViewData in the list and from the
 * Bucket4ContentModel. bindView first inflates one of two map layouts, chosen by isXianOnBoarded,
 * into the card's container and builds a PelveRixController on it. It then sets the texts and
 * click listener, and last calls updateAdapter, which either dims the map or feeds it pressure,
 * scrubbing or coverage segments. A tap passes the day list, content model and flag to the
 * optional action.
 */
package com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.models.Bucket4ContentModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.insights.constants.Bucket4CardType
import com.philips.cdp.ohc.pririren.regular_use.week.dayview.DayViewData
import com.philips.cdp.ohc.pririren.views.pelverix.SummaryType
import summary.PelveRixController

class PelveRixCardView(val data: List<DayViewData>,
                       private val bucket4ContentModel: Bucket4ContentModel,
                       private val isXianOnBoarded: Boolean,
                       private val action: ((List<DayViewData>, Bucket4ContentModel, Boolean) -> Unit)? = null) : BucketCardView() {

    /**
     * Both fields are lateinit: adapter is set by bindPelveRix and summaryType by
     * getSummaryValues, so each must run before its value is read.
     */
    private lateinit var summaryType : SummaryType
    private lateinit var adapter : PelveRixController

    private fun bindPelveRix(itemView: View, context: Context) {
        if(isXianOnBoarded) {
            inflatePelveRix(itemView, R.layout.bucket_four_xian_mouth_map_view, context)
            // The controller is built on the view just inflated into the container, so the ids
            // here must come from the chosen layout.
            adapter = PelveRixController(itemView.findViewById(R.id.bucket_four_xian_mouth_map_view))
        } else {
            inflatePelveRix(itemView, R.layout.bucket_four_shanghai_mouth_map_view, context)
            adapter = PelveRixController(itemView.findViewById(R.id.bucket_four_shanghai_mouth_map_view))
        }
    }

    private fun onPelveRixClick(view: View) {
        action?.invoke(data, bucket4ContentModel, isXianOnBoarded)
    }

    /**
     * Sets summaryType as a side effect and returns the matching segments of the first day. Any
     * card type other than the two listed falls to coverage. An empty data list makes first()
     * throw NoSuchElementException.
     */
    private fun getSummaryValues() : IntArray {
        when(bucket4ContentModel.bucket4CardType) {
            Bucket4CardType.PELVERIX_PRESSURE -> {
                summaryType = SummaryType.PRESSURE
                return data.first().getPressureSegments()
            }
            Bucket4CardType.PELVERIX_SCRUBBING -> {
                summaryType = SummaryType.SCRUBBING
                return data.first().getScrubbingSegments()
            }
            else -> {
                summaryType = SummaryType.COVERAGE
                return data.first().getCoverageSegments()
            }
        }
    }

    private fun inflatePelveRix(view: View, layout: Int, context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        (view.findViewById<View>(R.id.bucket_four_mouth_map_view_container) as ViewGroup).apply {
            // Clearing the container first keeps a rebind from stacking a second map on one
            // inflated earlier.
            removeAllViewsInLayout()
            inflater.inflate(layout, this)
        }
    }

    private fun updateAdapter() {
        // The no-IMU type binds a dimmed map without reading any day data, so an empty list is
        // never touched on this path.
        if(bucket4ContentModel.bucket4CardType == Bucket4CardType.PELVERIX_NO_IMU) {
            adapter.bind(dimmed = true)
        } else {
            // values is computed before summaryType is passed, because getSummaryValues is what
            // assigns summaryType.
            val values = getSummaryValues()
            adapter.bind(summaryType,values,false)
        }
    }

    override fun bindView(context: Context, itemView: View, position: Int) {
        super.bindView(context, itemView, position)

        // Must come before updateAdapter, which uses the controller created here.
        bindPelveRix(itemView, context)
        itemView.findViewById<TextView>(R.id.bucket_four_mouth_map_heading)?.apply {
            text = bucket4ContentModel.title
        }
        itemView.findViewById<TextView>(R.id.bucket_four_mouth_map_message)?.apply {
            text = bucket4ContentModel.description
        }
        itemView.findViewById<View>(R.id.bucket_four_mouth_map_card)?.apply {
            setOnClickListener {
                onPelveRixClick(it)
            }
        }

        updateAdapter()
    }

}
