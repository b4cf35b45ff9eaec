/*
 * Wraps a single StepsViewIndicator and forwards colours, completed position, layout direction and
 * step count to it, invalidating it after each change so it redraws. Colours come from the styled
 * attributes only through the two-argument constructor, because the three-argument one installs
 * defaults alone. The public setters return this so calls can be chained.
 */
package com.philips.cdp.ohc.pririren.onboarding.stepsView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.philips.cdp.ohc.pririren.StyleableAttrs

class StepsView : LinearLayout {

    private val indicator: StepsViewIndicator

    private var progressColor: Int

    private var barColor: Int

    /**
     * Starts at 2 here but reaches the indicator only through setCompletedPosition, so until then
     * the indicator draws with its own default of 0.
     */
    private var completedPosition: Int

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        indicator = StepsViewIndicator(context, attrs, defStyleAttr)
        progressColor = Color.BLUE
        barColor = Color.BLACK
        completedPosition = 2
        addView(indicator)
    }

    /**
     * Runs after the three-argument constructor has created the indicator. Index 0 gives the bar
     * colour and index 1 the progress colour, each falling back to the defaults set there.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.StepsView)
        barColor = array.getInt(0, barColor)
        progressColor = array.getInt(1, progressColor)
        applyBarColor(barColor)
        applyProgressColor(progressColor)
        array.recycle()
    }

    private fun applyBarColor(barColorIndicator: Int): StepsView {
        barColor = barColorIndicator
        indicator.setBarColor(barColor)
        indicator.invalidate()
        return this
    }

    private fun applyProgressColor(progressColorIndicator: Int): StepsView {
        progressColor = progressColorIndicator
        indicator.setProgressColor(progressColor)
        indicator.invalidate()
        return this
    }

    fun setCompletedPosition(completedPosition: Int): StepsView {
        this.completedPosition = completedPosition
        indicator.setCompletedPosition(this.completedPosition)
        indicator.invalidate()
        return this
    }

    fun setRtlLayout(isRLTLayout: Boolean): StepsView {
        indicator.setIsRTLLayout(isRLTLayout)
        indicator.invalidate()
        return this
    }

    /**
     * The indicator rebuilds its step positions only when its size changes, so a new count shows
     * up after the next size change.
     */
    fun setStepSize(length: Int): StepsView {
        indicator.setStepSize(length)
        indicator.invalidate()
        return this
    }
}
