/*
 * Pairs each in-brushing warning prompt with its text and background drawable. applyTo makes a
 * Label visible, sets both and returns the same Label so calls can chain.
 */
package com.philips.cdp.ohc.pririren.brushing.live

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.Label

open class Prompt {
    enum class Type(private val sRes: Int, private val dRes: Int) {
        PRESSURE(R.string.BRUS_REDUCE_PRESS, R.drawable.disc_base_pressure),
        MOTION(R.string.BRUS_USELESS_MOTION, R.drawable.disc_base_scrubbing);

        fun applyTo(promptTextView: Label): Label {
            ViewUtils.showView(promptTextView)
            promptTextView.setBackgroundResource(dRes)
            promptTextView.setText(sRes)
            return promptTextView
        }
    }
}
