/*
 * Binds a tutorial card: if the model has media, it is resolved to a country-specific URL and
 * loaded into the item's imageView with a product placeholder. When the media or the URL is null
 * the image view is not touched, so a recycled view keeps its previous image.
 */
package com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.contentful.getUrlByCountry
import com.philips.cdp.ohc.pririren.contentful.models.TutorialModel
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import com.philips.cdp.ohc.pririren.utils.loadImageUrl

class TutorialCard(
    private val data: TutorialModel
) : CardViewBinder {
    val model get() = data
    override fun bindView(context: Context, itemView: View, position: Int) {
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
        data.media?.let { media ->
            val url = media.getUrlByCountry()
            url?.let {
                imageView.loadImageUrl(
                    context,
                    url,
                    R.drawable.product_placeholder,
                    true
                )
            }
        }
    }
}
