/*
 * Keeps one expanded flag per instance, false at first. A click on the arrow image flips the flag
 * and restyles both views: the arrow icon changes, and the body text switches between three lines
 * ending in an ellipsis and unlimited lines.
 */
package com.philips.cdp.ohc.pririren.utils

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.philips.cdp.ohc.pririren.R

class CollapsibleToggle {

    private var expanded = false

    /**
     * Bind click listener to collapse arrow
     */
    fun bindToggle(
        collapseArrow: ImageView,
        bodyText: TextView,
        listener: ToggleListener
    ) {
        collapseArrow.setOnClickListener {
            expanded = !expanded
            updateState(collapseArrow, bodyText, listener)
        }
    }

    fun updateState(
        collapseArrow: ImageView,
        bodyText: TextView,
        listener: ToggleListener
    ) {
        val imageResId = if (expanded) {
            // The listener runs only when the new state is expanded, and before the icon changes.
            // Calling updateState directly while the flag is still false applies the collapsed
            // look without notifying anyone.
            listener.onToggle()
            R.drawable.ic_baseline_expand_less_24
        } else {
            R.drawable.ic_baseline_expand_more_24
        }

        collapseArrow.setImageResource(imageResId)

        if (expanded) {
            bodyText.ellipsize = null
            bodyText.maxLines = Int.MAX_VALUE
        } else {
            bodyText.ellipsize = TextUtils.TruncateAt.END
            bodyText.maxLines = 3
        }
    }
}
