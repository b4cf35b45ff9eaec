/*
 * Sets the item's button text on the button_negative XButton; returns null when that text is null,
 * otherwise the Unit from the let block.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view.viewHolder

import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel
import com.philips.cdp.ohc.pririren.views.XButton

class NegativeButtonHolder(private val itemView: View) {

    fun bindNegativeButton(detailContentModel: DetailContentModel): Unit? {
        return detailContentModel.buttonText?.let {
            val negativeView = itemView.findViewById(R.id.button_negative) as XButton
            negativeView.setText(it)
        }
    }
}
