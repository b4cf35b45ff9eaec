/*
 * Base for bucket cards: bindView sets the shared header text and applies a visibility kept in
 * this object, which setVisibilityIfChanged updates.
 */
package com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views

import android.content.Context
import android.view.View
import android.widget.TextView

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.CardViewBinder

@Suppress("UnnecessaryAbstractClass")
abstract class BucketCardView: CardViewBinder {

    /**
     * Starts as GONE, so the header stays hidden until a different value is stored.
     */
    private var visibility = View.GONE

    override fun bindView(context: Context, itemView: View, position: Int) {
        itemView.findViewById<TextView>(R.id.bucket_card_title)?.apply {
            text = context.getString(R.string.BUCKET_FOUR_TIPS_FOR_YOU)
            setVisibility(this@BucketCardView.visibility)
        }
    }

    /**
     * Returns true only when the value changed; the view itself changes only on the next bindView.
     */
    fun setVisibilityIfChanged(newVisibility: Int): Boolean {
        if (visibility == newVisibility) {
            return false
        }
        visibility = newVisibility
        return true
    }

}
