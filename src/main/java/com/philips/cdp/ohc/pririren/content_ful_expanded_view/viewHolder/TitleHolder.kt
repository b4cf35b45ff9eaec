/*
 * Copies the item's text, as plain text without HTML parsing, into the title TextView; a null text
 * leaves it unchanged.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view.viewHolder

import android.view.View
import android.widget.TextView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel

class TitleHolder(private val view: View) {

    fun bindTitle(item: DetailContentModel) {
        item.text?.let {
            val title = view.findViewById(R.id.title) as TextView
            title.text = it
        }
    }

}
