/*
 * Loads the media URL chosen by getUrlByCountry into the image_placeholder view, passing
 * product_placeholder to loadImageUrl; a null media leaves the view untouched.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view.viewHolder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.contentful.getUrlByCountry
import com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel
import com.philips.cdp.ohc.pririren.utils.loadImageUrl

class ImageHolder(private val context: Context, private val view: View) {

    fun bindImage(item: DetailContentModel) {
        item.media?.let {
            // This local name shadows the view field, but the lookup still runs on the field.
            val view: ImageView = view.findViewById(R.id.image_placeholder)
            view.loadImageUrl(context, it.getUrlByCountry(), R.drawable.product_placeholder, true)
        }
    }

}
