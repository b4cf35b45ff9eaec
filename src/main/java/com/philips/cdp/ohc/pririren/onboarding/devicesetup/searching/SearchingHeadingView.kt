/*
 * Fills a container with the searching layout and, for the two searching states, sets its heading
 * text and moves accessibility focus to it. Building a new instance on the same container replaces
 * whatever that container held.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.R

class SearchingHeadingView(private val fragment: Fragment, private val container: FrameLayout, type: SearchingType) {

    init {
        val contentView: View = View.inflate(fragment.context, R.layout.item_seaching_layout, null)
        // Clearing first keeps a single copy of the layout when the view is rebuilt, for example
        // when going from searching to still searching.
        container.removeAllViews()
        container.addView(contentView)
        when (type) {
            SearchingType.SEARCHING -> showHeading(R.string.SEARCHING_TOOTHBRUSH)
            SearchingType.STILL_SEARCHING -> showHeading(R.string.STILL_SEARCHING_TOOTHBRUSH)
            else -> {
                // no heading for other types
            }
        }
    }

    private fun showHeading(@StringRes resId: Int) {
        container.findViewById<TextView>(R.id.heading).apply {
            text = fragment.getString(resId)
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }
}
