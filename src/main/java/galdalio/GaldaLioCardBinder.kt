/*
 * Fills a card view from a GaldaLioItemModel with a title, a description, a banner image and an
 * arrow icon that shows or hides the description. bindView sets the texts and image first and
 * wires the arrow last, because whether the arrow appears depends on the description text already
 * set on the view.
 */
package galdalio

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics3.AnalyticsEvents
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import content.GaldaLioItemModel
import insurance.ContentfulBinder

/**
 * Binds an oral care card. Data that is not an GaldaLioItemModel leaves the view untouched.
 */
class GaldaLioCardBinder(val data: Any) :
    CardViewBinder {

    /**
     * Hides the arrow when the description has no text, since there is nothing to expand.
     * Otherwise it shows the arrow and attaches a click listener that toggles the description on
     * each tap.
     */
    private fun setupDescriptionToggle(imageView: ImageView, description: TextView) {
        if (TextUtils.isEmpty(description.text)) {
            ViewUtils.hideView(imageView)
        } else {
            ViewUtils.showView(imageView)
            imageView.setOnClickListener { view ->
                toggleDescription(description, imageView, view)
            }
        }
    }
    /**
     * Flips the description's visibility and swaps the arrow icon to match. The analytics event is
     * sent only when the description expands, not when it collapses.
     */
    private fun toggleDescription(description: TextView, imageView: ImageView, view: View) {
        if (description.visibility == View.VISIBLE) {
            ViewUtils.hideView(description)
            imageView.setImageResource(R.drawable.ic_baseline_expand_more_24)
        } else {
            ViewUtils.showView(description)
            imageView.setImageResource(R.drawable.ic_baseline_expand_less_24)
            AnalyticsEvents.sendContentAction("Acme Oral care Panel", "contentExpanded")
        }
    }
    override fun bindView(context: Context, itemView: View, pos: Int) {
        if (data is GaldaLioItemModel) {
            ContentfulBinder.setTextOrHide(
                data.title,
                itemView.findViewById(R.id.txtGaldaLioTitle)
            )
            ContentfulBinder.setTextOrHide(
                data.description,
                itemView.findViewById(R.id.txtGaldaLioDesc)
            )
            ContentfulBinder.loadAssetImage(
                context,
                data.media,
                itemView.findViewById(R.id.imgGaldaLioBanner)
            )
            // Must run after the description text is set, because the toggle reads the
            // description's current text to decide whether the arrow is shown.
            setupDescriptionToggle(
                itemView.findViewById(R.id.imgCollapseExpand),
                itemView.findViewById(R.id.txtGaldaLioDesc)
            )
        }
    }
}
