package com.philips.cdp.ohc.pririren.handle_controls.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.views.Label

/**
 * Custom [TabLayout] that drives the three-tab intensity selector: Low / Medium / High.
 *
 * [setupTabs] sets the tab labels and wires a [TabSelectionStyler] that manages per-tab visual feedback.
 */
class IntensityTab(
    context: Context,
    attrs: AttributeSet?,
) : TabLayout(context, attrs) {

    /** Callback invoked when the user selects a tab. Position matches the tab slot index. */
    var tabSelectedListener: TabSelectionListener? = null

    // ------------------------------------------------------------------
    // Public API
    // ------------------------------------------------------------------

    /**
     * Listener interface for tab selection events.
     */
    fun interface TabSelectionListener {
        fun onIntensitySelected(position: Int)
    }

    /**
     * Populates tab labels and attaches the visual [TabSelectionStyler].
     */
    fun setupTabs(context: Context) {
        // Labels go into the tabs' existing custom views, so tabs must be added with custom views
        // first. Missing tabs or views are skipped silently.
        applyTabLabels()
        // Each call adds another styler, so calling setupTabs twice would recolour and notify
        // twice per selection.
        addOnTabSelectedListener(TabSelectionStyler(context, this))
    }

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    private fun applyTabLabels() {
        // Slots 0, 1 and 2 are Low, Medium and High. The position passed to tabSelectedListener
        // uses the same numbering.
        setTabText(0, R.string.HC_INTENSITY_LOW)
        setTabText(1, R.string.HC_INTENSITY_MEDIUM)
        setTabText(2, R.string.HC_INTENSITY_HIGH)
    }

    /**
     * Shows or hides the separator View inside a tab's custom view.
     *
     * @param index       Zero-based tab slot index.
     * @param visibility  [View.VISIBLE] or [View.GONE].
     */
    private fun setSeparatorVisibility(index: Int, visibility: Int) {
        // A missing tab, custom view or separator makes this a no-op, so out-of-range neighbour
        // indices do nothing.
        val customView = getTabAt(index)?.customView ?: return
        customView.findViewById<View?>(R.id.sep)?.visibility = visibility
    }

    /**
     * Called by [TabSelectionStyler] to update separator visibility around the newly selected tab.
     */
    fun setBoundsForSelected(position: Int) {
        // Each branch touches only separators next to the selection. Selecting 1 leaves separator
        // 2 unchanged, and selecting 2 never changes its own.
        when (position) {
            0 -> {
                // Selecting "Low": hide own sep, show the two to the right.
                setSeparatorVisibility(position, View.GONE)
                setSeparatorVisibility(position + 1, View.VISIBLE)
                setSeparatorVisibility(position + 2, View.VISIBLE)
            }

            1 -> {
                // Selecting "Medium": hide own sep and the one on its left.
                setSeparatorVisibility(position, View.GONE)
                setSeparatorVisibility(position - 1, View.GONE)
            }

            else -> {
                // Selecting "High" (or further right): hide the preceding sep, show the one before it.
                setSeparatorVisibility(position - 1, View.GONE)
                setSeparatorVisibility(position - 2, View.VISIBLE)
            }
        }
    }

    /** Sets the label [TextView] text for the tab slot at [index]. */
    private fun setTabText(index: Int, @StringRes textResId: Int) {
        val customView = getTabAt(index)?.customView ?: return
        customView.findViewById<Label?>(R.id.tab_text)?.setText(textResId)
    }

    // ------------------------------------------------------------------
    // Visual styling
    // ------------------------------------------------------------------

    /**
     * [OnTabSelectedListener] that:
     * - Updates text colour for selected / unselected labels.
     * - Repositions separators around the selected tab via [setBoundsForSelected].
     * - Forwards the selection event to [IntensityTab.tabSelectedListener].
     */
    private class TabSelectionStyler(
        private val context: Context,
        private val intensityTab: IntensityTab,
    ) : OnTabSelectedListener {

        /**
         * Every tab must carry a custom view holding a Label with id tab_text, or this cast
         * throws.
         */
        override fun onTabSelected(tab: Tab) {
            (tab.customView?.findViewById<View>(R.id.tab_text) as Label)
                .setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.hc_tab_text_selected,
                    )
                )
            // Colour and separators are updated before the external callback, so the listener runs
            // with the visuals already moved.
            intensityTab.setBoundsForSelected(tab.position)
            intensityTab.tabSelectedListener?.onIntensitySelected(tab.position)
        }

        /**
         * Fired for the previously selected tab, restoring its unselected colour.
         */
        override fun onTabUnselected(tab: Tab) {
            (tab.customView?.findViewById<View>(R.id.tab_text) as Label)
                .setTextColor(ContextCompat.getColor(context, R.color.hc_tab_text_unselected))
        }

        /**
         * Reselecting the current tab does not notify tabSelectedListener again.
         */
        override fun onTabReselected(tab: Tab) {
            // No action needed.
        }
    }
}
