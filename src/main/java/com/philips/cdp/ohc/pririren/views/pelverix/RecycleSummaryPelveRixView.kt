/*
 * Summary view whose focus-area setup and global-layout reactions do nothing; measuring runs the
 * standard pass and then the base class's finishMeasure, and setActiveState shows the view at full
 * opacity when active or at half opacity when not.
 */
package com.philips.cdp.ohc.pririren.views.pelverix

import android.content.Context
import android.util.AttributeSet

class RecycleSummaryPelveRixView : SummaryPelveRixView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    override fun setupFocusAreas() {

    }

    override fun onGlobalLayout() {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        finishMeasure()
    }

    fun setActiveState(activeState: Boolean) {
        alpha = if (activeState) 1.0f else 0.5f
    }
}
