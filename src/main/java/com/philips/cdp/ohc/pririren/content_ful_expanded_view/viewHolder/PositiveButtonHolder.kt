/*
 * Puts the item's button text on the button_positive Button; the result is null when there is no
 * text and Unit otherwise.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view.viewHolder

import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel
import com.philips.cdp.ohc.pririren.views.Button

class PositiveButtonHolder(private val itemView: View) {

    fun bindPositiveButton(detailContentModel: DetailContentModel): Unit? {
        return detailContentModel.buttonText?.let {
            val positiveView = itemView.findViewById(R.id.button_positive) as Button
            positiveView.setText(it)
        }
    }
}
