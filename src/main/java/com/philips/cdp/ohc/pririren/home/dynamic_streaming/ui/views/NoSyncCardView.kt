/*
 * Binds a content card with an image, title, optional short description and an HTML body that a
 * chevron collapses and expands. bindView fills the views, shows the body in full, then posts
 * onLayoutReady so the line count is read after layout. That step collapses the body to about 40%
 * of its lines and wires the chevron to toggleExpand. The body and chevron views live in lateinit
 * fields that each bind reassigns, and the posted and click callbacks read them later.
 */
package com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.bullet.setHtmlText
import app.models.Bucket4ContentModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.contentful.getUrlByCountry
import com.philips.cdp.ohc.pririren.home.HomeAnalyticsTracker
import com.philips.cdp.ohc.pririren.utils.loadImageUrl
import kotlin.math.roundToInt

class NoSyncCardView(bucket4ContentModel: Bucket4ContentModel, private val data: Any? = null) : BucketCardView() {

    private val contentModel = bucket4ContentModel

    /**
     * Set in bindView; reading either before that throws UninitializedPropertyAccessException.
     */
    private lateinit var noSyncBody: TextView
    private lateinit var noSyncChevron: ImageView

    private fun expandWhenLaidOut(view: View) {
        // Posting defers the measurement until the text has been laid out; before layout a
        // TextView's lineCount can be 0.
        noSyncBody.post {
            onLayoutReady(view)
        }
    }

    private fun onLayoutReady(itemView: View) {
        // The collapsed height is 40% of the full line count, rounded and at least one line:
        // 10 lines give 4, 7 give 3 (2.8).
        val maxLinesWithEllipses = noSyncBody.lineCount.times(0.4).roundToInt().coerceAtLeast(1)
        noSyncBody.maxLines = maxLinesWithEllipses
        noSyncChevron.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
        noSyncChevron.setOnClickListener {
            onChevronClick(itemView, maxLinesWithEllipses, it)
        }
    }

    /**
     * The clicked view argument is unused; only the collapsed line count is passed on.
     */
    private fun onChevronClick(itemView: View, i: Int, view: View) {
        toggleExpand(itemView, i)
    }

    private fun toggleExpand(itemView: View, maxLinesWithEllipses: Int) {
        // The collapsed state is recognised by maxLines equal to the computed limit. For a 1-line
        // body the limit is 1 (0.4 rounds to 0 and is raised to 1), so collapsed and expanded look
        // the same.
        if (noSyncBody.maxLines == maxLinesWithEllipses) {
            setMaxLinesAndIcon(
                itemView, Int.MAX_VALUE, R.drawable.ic_baseline_keyboard_arrow_up_24
            )
            // Expansion is reported to analytics only when the model has a uid; collapsing is not
            // reported.
            contentModel.uid?.let { HomeAnalyticsTracker.trackContentExpanded(it) }
        } else {
            setMaxLinesAndIcon(
                itemView, maxLinesWithEllipses, R.drawable.ic_baseline_keyboard_arrow_down_24
            )
        }
    }

    private fun setMaxLinesAndIcon(itemView: View, maxLinesExpanded: Int, iconId: Int) {
        noSyncBody.maxLines = maxLinesExpanded
        noSyncChevron.setImageResource(iconId)
    }


    override fun bindView(context: Context, itemView: View, position: Int) {
        super.bindView(context, itemView, position)
        noSyncBody = itemView.findViewById(R.id.no_sync_body)
        noSyncChevron = itemView.findViewById(R.id.no_sync_chevron)

        contentModel.media?.also {
            itemView.findViewById<ImageView>(R.id.no_sync_animation)
                .loadImageUrl(context, it.getUrlByCountry(), R.drawable.product_placeholder, true)
        }
        itemView.findViewById<TextView>(R.id.no_sync_title).text = contentModel.title

        contentModel.description?.also {
            // The short description view is made visible only when a description exists; otherwise
            // its visibility stays as the layout or an earlier bind left it.
            itemView.findViewById<TextView>(R.id.no_sync_short_description).also { noShow ->
                noShow.text = it
                noShow.visibility = View.VISIBLE
            }
        }

        contentModel.body?.also {
            noSyncBody.setHtmlText(it)
            // Unlimited lines let the full line count be measured before collapsing.
            noSyncBody.maxLines = Int.MAX_VALUE
        }
        // Runs even when body is null, so the chevron is wired for whatever text the body view
        // already holds.
        expandWhenLaidOut(itemView)
    }

}
