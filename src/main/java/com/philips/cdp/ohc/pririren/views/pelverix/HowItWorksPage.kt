/*
 * Draws a brushing-progress mouth map onto a Canvas: twelve coloured arcs and twelve duration
 * numbers, placed relative to tooth rectangles the caller supplies. The draw method first runs
 * init, which stores the canvas, tooth list, durations and scale factors and picks anchor and
 * label teeth by fixed index. It then derives the arc bounds and number positions before anything
 * is painted. Every helper shares one Paint and restyles it, so arcs are drawn before numbers
 * switch it to text style. drawLabels is a separate entry point that only writes the RIGHT and
 * LEFT captions.
 */
package com.philips.cdp.ohc.pririren.views.pelverix

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import androidx.core.content.ContextCompat.getColor
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.UiUtils

/**
 * Keeps per-draw state between init and the drawing helpers; each draw call overwrites every
 * mutable field, so one instance can be reused across frames.
 */
class HowItWorksPage(private val context: Context) {
    /**
     * Per-segment durations; index i feeds arc i and number i.
     */
    private lateinit var segmentedBrushTime: Array<Int>
    private var arcRects: Array<RectF?>? = null
    private var numberPoints: Array<PointF?>? = null
    private lateinit var canvas: Canvas
    private lateinit var paint: Paint
    /**
     * Four teeth whose edges bound most arc rects, filled in init from teethRects indices 8, 24,
     * 15 and 0.
     */
    private val anchorRects = arrayOfNulls<Rect>(4)
    /**
     * Six teeth beside which the numbers sit; each one serves two numbers, i and i+6.
     */
    private val labelRects = arrayOfNulls<Rect>(6)
    /**
     * Caller's tooth rects; indices up to 31 are read, so at least 32 entries are required.
     */
    private var teethRects = emptyList<Rect>()

    // Start angle and sweep angle of each progress arc
    private val arcAngles = arrayListOf(Pair(309F, 50F), Pair(234F, 71F),
            Pair(180F, 50F), Pair(487F, 50F), Pair(59F, 62F), Pair(365F, 46F),
            Pair(312F, 45F), Pair(239F, 61F), Pair(180F, 42F), Pair(486F, 47F),
            Pair(420F, 60F), Pair(362F, 48F),
    )
    /**
     * Multipliers that getScaledDimension applies to dimension resources; they stay 0 until the
     * first draw call.
     */
    private var scaleX: Float = 0F
    private var scaleY: Float = 0F
    private fun drawNumbers() {
        // Requires segmentedBrushTime to hold at least 12 entries, because each of the 12 points
        // reads the duration at its own index.
        numberPoints!!.forEachIndexed { index, pointF ->
            drawNumber(pointF!!.x, pointF.y, segmentedBrushTime[index])
        }
    }

    private fun drawArc(i: Int, time: Int) {
        // Only the colour changes per arc; style and stroke width stay as the paint was left,
        // which is the arc setup only while no number has been drawn yet.
        setProgressColor(time)
        val arcInfo = arcAngles[i]
        // useCenter false draws just the curved stroke; angles are degrees clockwise from the
        // positive x axis, so a start of 487 lands where 127 would.
        canvas.drawArc(arcRects!![i]!!, arcInfo.first, arcInfo.second, false, paint)
    }

    /**
     * Draws the RIGHT and LEFT strings in black; the list must reach index 31.
     */
    private fun drawSideLabels(list: List<Rect>) {
        setupTextPaint()
        paint.color = getColor(context, R.color.black)
        var str = context.getString(R.string.RIGHT)
        // x is tooth 0's horizontal centre; y is the midpoint of tooth 0's top and tooth 31's
        // bottom, pushed down by half the scaled offset, e.g. top 100, bottom 200 and offset 20
        // give 160.
        canvas.drawText(str, (list[0].left + list[0].right) / 2F,
                (list[0].top + list[31].bottom + getScaledDimension(R.dimen.mouth_map_7, false)) / 2F, paint)
        str = context.getString(R.string.LEFT)
        // Same scheme between tooth 15's bottom and tooth 16's top, centred on tooth 15.
        canvas.drawText(str, (list[15].left + list[15].right) / 2F,
                (list[15].bottom + list[16].top + getScaledDimension(R.dimen.mouth_map_7, false)) / 2F, paint)
    }

    /**
     * Converts a dimension resource to pixels and scales it along one axis: isCoX picks scaleX,
     * otherwise scaleY, so a 10 px dimension with scaleX 1.5 gives 15.
     */
    private fun getScaledDimension(id: Int, isCoX: Boolean): Float {
        return if (isCoX)
            (context.resources.getDimensionPixelSize(id) * scaleX)
        else
            (context.resources.getDimensionPixelSize(id) * scaleY)
    }

    // Bounding rects of the 12 progress arcs, derived from the anchor teeth
    private fun computeArcRects() {
        // Offsets along x pass isCoX true and offsets along y pass false, so the two axes scale
        // independently; arcs 5 and 7 to 11 also take edges straight from teethRects.
        arcRects = arrayOfNulls<RectF>(12).apply {
            this[0] = RectF(
                    anchorRects[2]!!.left + getScaledDimension(R.dimen.mouth_map_65, true),
                    anchorRects[0]!!.top.toFloat(),
                    anchorRects[3]!!.right + getScaledDimension(R.dimen.mouth_map_4, true),
                    anchorRects[1]!!.bottom - getScaledDimension(R.dimen.mouth_map_17, false)
            )

            this[1] = RectF(
                    anchorRects[2]!!.left - getScaledDimension(R.dimen.mouth_map_18, true),
                    anchorRects[0]!!.top - getScaledDimension(R.dimen.mouth_map_2, false),
                    anchorRects[3]!!.right + anchorRects[2]!!.left - getScaledDimension(R.dimen.mouth_map_9, true),
                    anchorRects[1]!!.bottom - getScaledDimension(R.dimen.mouth_map_23, false)
            )

            this[2] = RectF(
                    anchorRects[2]!!.left - getScaledDimension(R.dimen.mouth_map_3, true),
                    anchorRects[0]!!.top.toFloat(),
                    anchorRects[3]!!.right + anchorRects[2]!!.left - getScaledDimension(R.dimen.mouth_map_88, true),
                    anchorRects[1]!!.bottom - getScaledDimension(R.dimen.mouth_map_23, false)
            )

            this[3] = RectF(
                    anchorRects[2]!!.left - getScaledDimension(R.dimen.mouth_map_5, true),
                    anchorRects[0]!!.top + getScaledDimension(R.dimen.mouth_map_27, false),
                    anchorRects[3]!!.right + anchorRects[2]!!.left - getScaledDimension(R.dimen.mouth_map_59, true),
                    anchorRects[1]!!.bottom + getScaledDimension(R.dimen.mouth_map_3, false)
            )

            this[4] = RectF(
                    anchorRects[2]!!.left - getScaledDimension(R.dimen.mouth_map_24, true),
                    anchorRects[0]!!.top.toFloat(),
                    anchorRects[3]!!.right + getScaledDimension(R.dimen.mouth_map_24, true),
                    anchorRects[1]!!.bottom + getScaledDimension(R.dimen.mouth_map_3, false)
            )

            this[5] = RectF(
                    teethRects[17].left.toFloat(),
                    anchorRects[0]!!.top + getScaledDimension(R.dimen.mouth_map_15, false),
                    teethRects[31].right + getScaledDimension(R.dimen.mouth_map_5, true),
                    anchorRects[1]!!.bottom + getScaledDimension(R.dimen.mouth_map_8, false)
            )

            this[6] = RectF(
                    anchorRects[2]!!.left + getScaledDimension(R.dimen.mouth_map_53, true),
                    anchorRects[0]!!.top + getScaledDimension(R.dimen.mouth_map_8, false),
                    anchorRects[3]!!.right - getScaledDimension(R.dimen.mouth_map_44, true),
                    anchorRects[1]!!.bottom - getScaledDimension(R.dimen.mouth_map_17, false)
            )

            this[7] = RectF(
                    teethRects[12].left - getScaledDimension(R.dimen.mouth_map_2, true),
                    anchorRects[0]!!.bottom + getScaledDimension(R.dimen.mouth_map_2, false),
                    teethRects[3].right + getScaledDimension(R.dimen.mouth_map_5, true),
                    anchorRects[1]!!.bottom - getScaledDimension(R.dimen.mouth_map_23, false)
            )

            this[8] = RectF(
                    teethRects[17].right - getScaledDimension(R.dimen.mouth_map_4, true),
                    teethRects[9].top - getScaledDimension(R.dimen.mouth_map_7, false),
                    anchorRects[3]!!.right.toFloat(),
                    anchorRects[1]!!.bottom - getScaledDimension(R.dimen.mouth_map_23, false)
            )

            this[9] = RectF(
                    anchorRects[2]!!.right.toFloat(),
                    ((teethRects[10].bottom + teethRects[9].bottom) / 2).toFloat(),
                    teethRects[31].left.toFloat(),
                    teethRects[23].top + getScaledDimension(R.dimen.mouth_map_4, false)
            )

            this[10] = RectF(
                    anchorRects[2]!!.right.toFloat(),
                    teethRects[12].bottom.toFloat(),
                    teethRects[31].left.toFloat(),
                    teethRects[22].top + getScaledDimension(R.dimen.mouth_map_2, false)
            )

            this[11] = RectF(
                    anchorRects[2]!!.right.toFloat(),
                    teethRects[11].bottom.toFloat(),
                    teethRects[31].left - getScaledDimension(R.dimen.mouth_map_6, true),
                    teethRects[22].top + getScaledDimension(R.dimen.mouth_map_8, false)
            )
        }
    }

    // Positions of the 12 duration numbers, derived from the label teeth
    private fun computeNumberPoints() {
        // Slots i and i+6 share a label tooth, e.g. slots 0 and 6 both use labelRects[0], the
        // first shifted right of its right edge and the second shifted left of it.
        numberPoints = arrayOfNulls<PointF>(12).apply {
            this[0] = PointF(
                    labelRects[0]!!.right + getScaledDimension(R.dimen.mouth_map_27, true),
                    labelRects[0]!!.top.toFloat()
            )

            this[1] = PointF(
                    labelRects[1]!!.right.toFloat(),
                    labelRects[1]!!.top - getScaledDimension(R.dimen.mouth_map_12, false)
            )

            this[2] = PointF(
                    labelRects[2]!!.left - getScaledDimension(R.dimen.mouth_map_39, true),
                    labelRects[2]!!.top.toFloat()
            )

            this[3] = PointF(
                    labelRects[3]!!.left - getScaledDimension(R.dimen.mouth_map_39, true),
                    labelRects[3]!!.bottom.toFloat()
            )

            this[4] = PointF(
                    labelRects[4]!!.right.toFloat(),
                    labelRects[4]!!.bottom + getScaledDimension(R.dimen.mouth_map_24, false)
            )

            this[5] = PointF(
                    labelRects[5]!!.right + getScaledDimension(R.dimen.mouth_map_28, true),
                    labelRects[5]!!.bottom.toFloat()
            )

            this[6] = PointF(
                    labelRects[0]!!.right - getScaledDimension(R.dimen.mouth_map_82, true),
                    labelRects[0]!!.top.toFloat()
            )

            this[7] = PointF(
                    labelRects[1]!!.right.toFloat(),
                    labelRects[1]!!.bottom + getScaledDimension(R.dimen.mouth_map_22, false)
            )

            this[8] = PointF(
                    labelRects[2]!!.left + getScaledDimension(R.dimen.mouth_map_82, true),
                    labelRects[2]!!.top.toFloat()
            )

            this[9] = PointF(
                    labelRects[3]!!.left + getScaledDimension(R.dimen.mouth_map_82, true),
                    labelRects[3]!!.bottom.toFloat()
            )

            this[10] = PointF(
                    labelRects[4]!!.right.toFloat(),
                    labelRects[4]!!.top - getScaledDimension(R.dimen.mouth_map_17, false)
            )

            this[11] = PointF(
                    labelRects[5]!!.right - getScaledDimension(R.dimen.mouth_map_82, true),
                    labelRects[5]!!.bottom.toFloat()
            )
        }
    }

    private fun setupTextPaint() {
        paint.textAlign = Paint.Align.CENTER
        // Text size is fixed at 12 dp and does not follow scaleX or scaleY.
        paint.textSize = UiUtils.convertDpToPixels(context, 12).toFloat()
        // FILL_AND_STROKE with a thin stroke leaves the paint unsuitable for arcs, which is why
        // draw finishes every arc before any number.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 0.5F
        paint.isAntiAlias = true
    }

    private fun setProgressColor(time: Int) {
        // Durations below 6 show amber and 6 or more show green, e.g. 5 is amber and 6 is green.
        if (time < 6)
            paint.color = getColor(context, R.color.progressAmber)
        else
            paint.color = getColor(context, R.color.progressGreen)
    }

    private fun setupArcPaint() {
        paint.style = Paint.Style.STROKE
        // This green is replaced for each arc by setProgressColor.
        paint.color = getColor(context, R.color.progressGreen)
        // Stroke width is 4 dp regardless of the scale factors.
        paint.strokeWidth = UiUtils.convertDpToPixels(context, 4).toFloat()
        paint.isAntiAlias = true
    }

    private fun init(canvas: Canvas, teethRects: List<Rect>, segmentedBrushTime: Array<Int>, scaleX: Float, scaleY: Float) {
        this.canvas = canvas
        this.teethRects = teethRects
        this.segmentedBrushTime = segmentedBrushTime
        this.scaleX = scaleX
        this.scaleY = scaleY
        // A fresh Paint per draw discards the text styling left by the previous call.
        paint = Paint()
        // Fixed indices depend on the caller's tooth order; anchors and labels must be set before
        // the compute steps below read them.
        anchorRects[0] = teethRects[8]
        anchorRects[1] = teethRects[24]
        anchorRects[2] = teethRects[15]
        anchorRects[3] = teethRects[0]

        labelRects[0] = teethRects[1]
        labelRects[1] = teethRects[8]
        labelRects[2] = teethRects[14]
        labelRects[3] = teethRects[17]
        labelRects[4] = teethRects[23]
        labelRects[5] = teethRects[30]
        computeArcRects()
        computeNumberPoints()
        // Arc style is applied last, so the first drawArc starts from a stroke paint.
        setupArcPaint()
    }

    private fun drawNumber(x: Float, y: Float, time: Int) {
        setProgressColor(time)
        // Colour is set before the text setup, which leaves colour untouched.
        setupTextPaint()
        // Drawn as a plain decimal integer; the text is centred on x, and y is its baseline.
        val newTime = "$time"
        canvas.drawText(newTime, x, y, paint)
    }

    fun drawLabels(teethRectList: List<Rect>, canvas: Canvas) {
        this.canvas = canvas
        // Only the paint is renewed; scaleY keeps its value from the last draw call, or 0 before
        // any, in which case the label offset adds nothing.
        this.paint = Paint()
        drawSideLabels(teethRectList)
    }

    fun draw(canvas: Canvas, teethRectList: List<Rect>, segmentedBrushingDuration: Array<Int>, scaleX: Float, scaleY: Float) {
        init(canvas, teethRectList, segmentedBrushingDuration, scaleX, scaleY)
        // i counts entries so that only the first 12 durations get arcs, matching the 12 arcRects
        // and arcAngles; any further entries are ignored.
        var i = 0
        segmentedBrushTime.forEach {
            if (i < 12)
                drawArc(i, it)
            i++
        }
        // Numbers come after the arcs because drawNumber restyles the shared paint for text.
        drawNumbers()
    }
}
