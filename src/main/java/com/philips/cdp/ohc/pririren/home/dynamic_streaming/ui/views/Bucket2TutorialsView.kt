/*
 * Shows a horizontal, spaced list of tutorial cards under a fixed content-library title, and shows
 * a congratulations panel when the list is empty. The init block inflates the layout and attaches
 * the shared adapter to the RecyclerView. setAction hands the click handler to that adapter, and
 * setData replaces the whole list, refreshes it and toggles the panel.
 */
package com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.contentful.models.TutorialModel
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import apptentive.ApptentiveHelper
import brushing.format.HorizontalSpacingItemDecoration
import summary.TutorialAdapter

class Bucket2TutorialsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val adapter = TutorialAdapter()
    /**
     * The dp values are converted to pixels once, at construction, with this view's context.
     */
    private val itemDecoration = HorizontalSpacingItemDecoration(horizontalSpacing = UiUtils.convertDpToPixels(context, 16), spacing = UiUtils.convertDpToPixels(context, 6))

    init {
        LayoutInflater.from(context).inflate(R.layout.bucket_2_tutorials, this, true)
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        findViewById<RecyclerView>(R.id.rvPager).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Removing before adding stops the decoration from being attached twice; on a fresh
            // RecyclerView the remove finds nothing.
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
            adapter = this@Bucket2TutorialsView.adapter
        }

        findViewById<TextView>(R.id.bucket_card_title).text = context.getString(R.string.CONTENT_LIBRARY)
    }

    private fun updateCongratulations(show: Boolean) {
        // Hiding first and then showing only on request means the panel always ends hidden for a
        // non-empty list, whatever its previous state.
        ViewUtils.hideView(findViewById(R.id.congratulations_layout))
        if (show) {
            ViewUtils.showView(findViewById(R.id.congratulations_layout))
            // Fires on every setData call with an empty list, so repeated empty updates engage the
            // event again.
            ApptentiveHelper.engageEvent("Tutorial Cards Completed")
        }
    }

    fun setAction(action: ((TutorialModel) -> Unit)) {
        adapter.setOnTutorialClick(action)
    }

    fun setData(card: List<TutorialModel>) {
        updateCongratulations(card.isEmpty())
        adapter.tutorials = card
        // Rebinds every item with no diffing.
        adapter.notifyDataSetChanged()
    }

}
