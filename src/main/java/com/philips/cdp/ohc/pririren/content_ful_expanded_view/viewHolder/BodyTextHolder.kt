/*
 * Renders a detail item's text as HTML into the body_text view; a null text leaves the view
 * untouched.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view.viewHolder

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.bullet.setHtmlText
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel

class BodyTextHolder(private val view: View) {

    fun bindBodyText(item: DetailContentModel) {
        item.text?.let {
            val textView = view.findViewById(R.id.body_text) as TextView
            textView.setHtmlText(it)
            // LinkMovementMethod makes the link spans produced from the HTML respond to taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
