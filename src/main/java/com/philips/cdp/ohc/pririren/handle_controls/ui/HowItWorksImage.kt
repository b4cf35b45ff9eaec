package com.philips.cdp.ohc.pririren.handle_controls.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class HowItWorksImage @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attributes, defStyleAttr) {
    // Uses the width spec for both dimensions so the image stays square.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // heightMeasureSpec is ignored, so the parent's height limits never affect the measured
        // height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
