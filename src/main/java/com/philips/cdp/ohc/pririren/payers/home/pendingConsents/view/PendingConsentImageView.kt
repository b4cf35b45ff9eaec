/*
 * An image view that measures with the width spec also passed as the height spec, so its height is
 * limited exactly as its width is.
 */
package com.philips.cdp.ohc.pririren.payers.home.pendingConsents.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PendingConsentImageView @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attributes, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Constrain to square using width
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
