/*
 * Image view that measures itself as a square sized only from the width its parent offers, so any
 * height constraint from the layout has no effect.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.consent

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec

import androidx.appcompat.widget.AppCompatImageView

class ConsentImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Square view: a third of the width spec is used for both dimensions
        val width = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(widthMeasureSpec) / 3,
            MeasureSpec.getMode(widthMeasureSpec)
        )
        // The parent's height spec is dropped, so an EXACTLY 900 px width gives EXACTLY 300 px on
        // both sides, and an AT_MOST width mode stays AT_MOST.
        super.onMeasure(width, width)
    }
}
