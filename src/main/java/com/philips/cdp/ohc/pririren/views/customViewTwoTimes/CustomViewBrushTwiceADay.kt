/*
 * Image view that, when measured, ignores the height spec it is given and derives its height from
 * the width spec.
 */
package com.philips.cdp.ohc.pririren.views.customViewTwoTimes

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose height spec is derived from two thirds of its width spec.
 */
class CustomViewBrushTwiceADay @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Width 300 gives height 300 - 100 = 200, while width 100 gives 100 - 33 = 67 because the
        // third rounds down; the width's mode is reused for the height.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(widthSize - widthSize / 3, MeasureSpec.getMode(widthMeasureSpec)))
    }
}
