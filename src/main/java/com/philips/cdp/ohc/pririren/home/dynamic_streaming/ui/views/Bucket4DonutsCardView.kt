/*
 * Binds a card that shows a two-column grid of donuts for a list of WeekViewModel2 items, with a
 * title and description from a Bucket4ContentModel. A tap on any donut is routed through a click
 * on the whole card, so both paths end in onDonutsClick. That method hands the week list and
 * content model to the optional action, and when action is null taps do nothing.
 */
package com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.models.Bucket4ContentModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import summary.DonutCardAdapter

class Bucket4DonutsCardView(val data: ArrayList<WeekViewModel2>,
                            private val insightData: Bucket4ContentModel,
                            private val action: ((ArrayList<WeekViewModel2>, Bucket4ContentModel) -> Unit)? = null)
    : BucketCardView() {

    private fun onDonutsClick(view: View) {
        action?.invoke(data, insightData)
    }

    override fun bindView(context: Context, itemView: View, position: Int) {
        val bucketCard = itemView.findViewById<View>(R.id.bucketCard)
        val rvDonuts = itemView.findViewById<RecyclerView>(R.id.sessionRecycler)
        // The base class sets the shared header text and its stored visibility.
        super.bindView(context, itemView, position)
        // The adapter's click callback performs a click on bucketCard, which runs the listener set
        // below. If bucketCard is missing, the safe call makes it a no-op.
        val adapter = DonutCardAdapter { bucketCard?.performClick() }
        rvDonuts.adapter = adapter
        rvDonuts.layoutManager = GridLayoutManager(context, 2)


        itemView.findViewById<TextView>(R.id.bucket4_title)?.apply {
            text = insightData.title
        }
        itemView.findViewById<TextView>(R.id.bucket4_description)?.apply {
            text = insightData.description
        }
        bucketCard?.setOnClickListener { view: View ->
            onDonutsClick(view)
        }
        // Cards are handed over last, after the adapter and layout manager are attached.
        adapter.setCards(data)
    }

}
