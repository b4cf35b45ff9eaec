/*
 * Draws a horizontal step progress bar: evenly spaced step points joined by bar segments, with
 * each point shown as a white disc under a smaller coloured dot. onSizeChanged turns the view
 * size, padding and stepSize into stepPositions and the bar's vertical bounds. onDraw paints from
 * those values, choosing the progress or bar colour for each segment and dot from
 * completedPosition. In right-to-left mode the completed part is counted backwards from the last
 * step instead of forwards from the first. The setters only store values, so callers must
 * invalidate afterwards; setStepSize does this itself.
 */
package com.philips.cdp.ohc.pririren.onboarding.stepsView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

open class StepsViewIndicator : View{
    private var top: Float = 0.toFloat()
    private var right: Float = 0.toFloat()
    private var bottom: Float = 0.toFloat()
    private var stepSpacing: Float = 0.toFloat()
    private var completedPosition: Int = 0
    private var isRtlLayout: Boolean = false
    private var centerY: Float = 0.toFloat()
    private var startX: Float = 0.toFloat()
    private val inactivePaint = Paint()
    private val activePaint = Paint()
    private val thumbPaint = Paint()
    private var stepSize: Int = 0
    private var progressColor: Int = 0
    private var barColor: Int = 0

    private val stepPositions = ArrayList<Float>()

    private var strokeWidth = 4f
    private var indicatorSize = 16f
    /**
     * Radii follow from indicatorSize 16: the inner radius is 9.6 px and the outer about 22.08 px,
     * so the white disc shows as a ring around the dot.
     */
    private var innerRadius = indicatorSize * .6f
    private var outerRadius = innerRadius * 2.3f
    private var padding = 40f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        stepSize = 4
        progressColor = Color.YELLOW
        barColor = Color.BLACK
    }

    /**
     * Chooses the dot paint. Left to right, dots 0 through completedPosition inclusive use
     * activePaint; in RTL mode the choice is delegated to getActivePaint.
     */
    private fun getInactivePaint(selectedStartIndex: Int, currentIndex: Int): Paint {
        if (isRtlLayout)
            return getActivePaint(selectedStartIndex, currentIndex)

        return if (currentIndex <= completedPosition)
            activePaint
        else
            inactivePaint
    }

    /**
     * Chooses the segment paint. Because of the strict <, completedPosition 1 highlights only
     * segment 0 (step 0 to step 1), ending at the last completed dot.
     */
    private fun getPaintBeforeEnd(selectedStartIndex: Int, currentIndex: Int): Paint {
        if (isRtlLayout)
            return getActivePaint(selectedStartIndex, currentIndex)

        return if (currentIndex < completedPosition)
            activePaint
        else
            inactivePaint
    }

    private fun getActivePaint(selectedStartIndex: Int, currentIndex: Int): Paint {
        // RTL rule: every index from selectedStartIndex to the end is highlighted.
        return if (currentIndex >= selectedStartIndex)
            activePaint
        else
            inactivePaint
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Paints are reconfigured on every draw, so colour changes from the setters take effect at
        // the next redraw.
        inactivePaint.isAntiAlias = true
        inactivePaint.color = barColor
        inactivePaint.style = Paint.Style.STROKE
        inactivePaint.strokeWidth = 2f
        activePaint.isAntiAlias = true
        activePaint.color = progressColor
        activePaint.style = Paint.Style.STROKE
        activePaint.strokeWidth = 2f
        thumbPaint.isAntiAlias = true
        thumbPaint.color = ContextCompat.getColor(context, android.R.color.white)
        thumbPaint.style = Paint.Style.FILL_AND_STROKE
        thumbPaint.strokeWidth = 2f

        inactivePaint.style = Paint.Style.FILL
        activePaint.style = Paint.Style.FILL
        // Mirror index for RTL. With 4 steps and completedPosition 1 it is 2, so segment 2 and
        // dots 2 and 3 are highlighted, matching segment 0 and dots 0 and 1 in left-to-right
        // order.
        val selectedItemStartIndex = stepPositions.size - completedPosition - 1
        // Each segment joins a position to the next one, so the last index starts no segment.
        stepPositions.indices
                .filter { it < stepPositions.size - 1 }
                .forEach {
                    canvas.drawRect(stepPositions[it], top, stepPositions[it + 1], bottom, getPaintBeforeEnd(
                            selectedItemStartIndex, it))
                }
        inactivePaint.style = Paint.Style.FILL_AND_STROKE
        activePaint.style = Paint.Style.FILL_AND_STROKE

        // White discs are drawn before the coloured dots so the dots land on top.
        stepPositions.indices
                .forEach { canvas.drawCircle(stepPositions[it], centerY, outerRadius, thumbPaint) }

        stepPositions.indices.forEach { canvas.drawCircle(stepPositions[it], centerY, innerRadius, getInactivePaint(selectedItemStartIndex, it)) }
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val finalWidth: Int
        // Without a width constraint a fixed 200 px is used; otherwise the offered size is taken
        // whatever its mode.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            finalWidth = 200
        } else {
            finalWidth = MeasureSpec.getSize(widthMeasureSpec)
        }

        // Height never exceeds 40 px
        val finalHeight: Int
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            finalHeight = 40
        } else {
            finalHeight = 40.coerceAtMost(MeasureSpec.getSize(heightMeasureSpec))
        }

        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The bar is strokeWidth (4 px) thick and centred vertically: with h = 40, top is 18 and
        // bottom is 22.
        centerY = h * .5f
        startX = padding
        top = centerY - strokeWidth / 2
        right = width - padding
        bottom = (h + strokeWidth) * .5f
        // Example: width 360 and stepSize 4 give right = 320 and spacing (320 − 40) / 3 ≈ 93.3, so
        // the positions are 40, 133.3, 226.7 and 320. Any stepSize below 3 still yields only the
        // two end points.
        stepSpacing = (right - startX) / (stepSize - 1)
        // Step x-positions are evenly spaced between the two paddings
        stepPositions.clear()
        stepPositions.add(startX)
        (1 until stepSize - 1).forEach { stepPositions.add(startX + it * stepSpacing) }
        stepPositions.add(right)
    }

    fun setBarColor(color: Int) {
        barColor = color
    }

    fun setCompletedPosition(position: Int) {
        completedPosition = position
    }

    fun setIsRTLLayout(isRtl: Boolean) {
        isRtlLayout = isRtl
    }

    fun setProgressColor(color: Int) {
        progressColor = color
    }

    /**
     * This is the only setter that invalidates itself, but the positions are still rebuilt only in
     * onSizeChanged.
     */
    fun setStepSize(size: Int) {
        stepSize = size
        invalidate()
    }

    companion object
}
