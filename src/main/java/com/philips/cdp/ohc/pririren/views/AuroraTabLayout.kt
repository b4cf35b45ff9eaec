package com.philips.cdp.ohc.pririren.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class AuroraTabLayout : TabLayout {
    private var tabSelectListener: ((tab: TabLayout.Tab?) -> Boolean?)? = null

    constructor(ctx: Context) : super(ctx) {}

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {}

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {}

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setTabSelectListener(listener: (tab: TabLayout.Tab?) -> Boolean?) {
        tabSelectListener = listener
    }

    // The listener returns true to consume the selection and keep the current tab
    override fun selectTab(tab: TabLayout.Tab?) {
        // The selection reaches TabLayout unless the listener returns true.
        val result = tabSelectListener?.invoke(tab) ?: false
        if (!result) {
            super.selectTab(tab)


        }
    }
}
