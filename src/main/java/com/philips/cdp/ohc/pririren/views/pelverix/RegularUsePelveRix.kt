/*
 * Draws labels for each segment and, when brushing data holds any non-zero value, paints that data
 * over them through a HowItWorksPage painter. setBrushingData is the entry point: it accepts only
 * an ArrayList, then either stores the converted values and redraws at full opacity, or drops the
 * data and redraws at half opacity.
 */
package com.philips.cdp.ohc.pririren.views.pelverix

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class RegularUsePelveRix : BasePelveRixView {
    private var hasBrushingData = false
    private val teethPainter: HowItWorksPage
    /**
     * Starts as twelve nulls, which each constructor replaces with zeros before any draw.
     */
    private var segmentedData: Array<Int?> = arrayOfNulls(12)

    constructor(context: Context) : super(context) {
        teethPainter = HowItWorksPage(this.context)
        segmentedData.indices.forEach{
            segmentedData[it] = 0
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        teethPainter = HowItWorksPage(this.context)
        segmentedData.indices.forEach{
            segmentedData[it] = 0
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        teethPainter = HowItWorksPage(this.context)
        segmentedData.indices.forEach{
            segmentedData[it] = 0
        }
    }

    /**
     * True when the list is non-empty and not every entry equals 0: [0, 0, 3] has two zeros out of
     * three entries and returns true, while [0, 0] and [] return false.
     */
    private fun hasNonZeroValues(segmentedBrushingData: ArrayList<*>): Boolean {
        var status = false
        if (segmentedBrushingData.isNotEmpty()) {
            val total = segmentedBrushingData.filter { it == 0 }
            status = total.size != segmentedBrushingData.size
        }
        return status
    }

    override fun setupFocusAreas() {
    }

    fun setBrushingData(brushingData: Any?) {
        if (brushingData is ArrayList<*>) {
            if (hasNonZeroValues(brushingData))
                // Numeric entries are converted to Int; non-numeric entries are dropped here.
                showBrushingData(brushingData.filterIsInstance<Number>().map { it.toInt() }.toTypedArray<Int?>())
            else {
                clearBrushingData()
            }
        } else {
            clearBrushingData()
        }
    }
    private fun clearBrushingData() {
        hasBrushingData = false
        // Despite its name, false means inactive and dims the view to alpha 0.5; true restores
        // full opacity.
        setGreyedOutPelveRix(false)
        invalidate()
    }
    private fun showBrushingData(segmentedBrushingData: Array<Int?>) {
        hasBrushingData = true
        segmentedData = segmentedBrushingData
        setGreyedOutPelveRix(true)
        invalidate()
    }

    private fun setGreyedOutPelveRix(activeState: Boolean) {
        alpha = if (activeState) 1.0f else 0.5f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        teethPainter.drawLabels(segments, canvas)
        if (hasBrushingData) {
            // requireNoNulls throws on a null entry; stored arrays come either from mapped numbers
            // or from the constructor's zeros.
            teethPainter.draw(canvas, segments, segmentedData.requireNoNulls(), scaleX, scaleY)
        }
    }

    override fun onGlobalLayout() {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        finishMeasure()
    }
}
