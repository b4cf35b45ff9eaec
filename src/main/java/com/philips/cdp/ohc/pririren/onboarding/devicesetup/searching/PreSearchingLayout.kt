/*
 * Swaps the container's content for the pre-searching view, which is inflated without a parent and
 * added after the old children are removed.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.R

/**
 * Replaces the content of the container with the pre-searching layout.
 */
internal class PreSearchingLayout(private val fragment: Fragment, container: FrameLayout) {

    init {
        // Inflated without a parent so it can be added explicitly below; the layout params from
        // the root tag are therefore not applied.
        val preSearchingLayout = View.inflate(
            fragment.context, R.layout.item_pre_seaching_layout, null,
        )
        container.removeAllViews()
        container.addView(preSearchingLayout)
    }
}
