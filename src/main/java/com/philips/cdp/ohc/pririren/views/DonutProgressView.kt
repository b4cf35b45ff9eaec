/*
 * Draws a circular progress ring: a full background circle, a progress arc whose sweep follows a 0
 * to 100 percentage, a start marker, a radial target marker with a short label beside it, and up
 * to two lines of centred text. Construction fills in defaults, then reads styled attributes, then
 * builds the paints, then computes the inset, and each step feeds the next. onMeasure forces a
 * square, onSizeChanged turns the inset and padding into the drawArea rectangle, and onDraw turns
 * percentages into angles measured from startAngle and scaled by revolutions. The public setters
 * clamp or trim their input, update the matching paint where one exists, and call invalidate to
 * redraw.
 */
package com.philips.cdp.ohc.pririren.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.pririren.StyleableAttrs

class DonutProgressView : View {
    private lateinit var progressBackgroundPaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var progressStartMarkerPaint: Paint
    private lateinit var targetPaint: Paint
    private lateinit var targetTextPaint: Paint
    private lateinit var centerText1Paint: Paint
    private lateinit var centerText2Paint: Paint
    private var targetText: String? = null
    private var centerText1: String? = null
    private var centerText2: String? = null
    private var progressBackgroundColor = 0
    private var progressColor = 0
    private var targetColor = 0
    private var startMarkerColor = 0
    private var targetTextColor = 0
    private var centerText1Color = 0
    private var centerText2Color = 0
    private var targetPercentage = 0f
    private var progressPercentage = 0f
    /**
     * Ring bounds, set only in onSizeChanged; every drawing method dereferences it with !!, so
     * layout must happen before onDraw.
     */
    private var drawArea: RectF? = null
    /**
     * Distance from each padded edge to the ring's centre line, set by computeArcInset.
     */
    private var arcInset = 0f
    private var progressStrokeWidth = 0f
    private var backgroundStrokeWidth = 0f
    private var targetMarkerLength = 0f
    private var targetStrokeWidth = 0f
    private var insetPx = 0
    private var centerTextSpacingPx = 0
    private var targetTextPaddingPx = 0
    /**
     * Multiplier in every percentage-to-angle conversion: with 2, a 50% value already sweeps a
     * full turn. Defaults to 1 when the attribute is absent.
     */
    private var revolutions = 0
    private val insetDp = 30
    private val centerTextSpacingDp = 5
    private val targetTextPaddingDp = 2
    private var targetTypeface: Typeface = Typeface.DEFAULT
    private var centerText1Typeface: Typeface = Typeface.DEFAULT
    private var centerText2Typeface: Typeface = Typeface.DEFAULT
    private var targetTextSize = 12f
    private var centerText1Size = 22f
    private var centerText2Size = 14f
    /**
     * Inclusive range 0..4, so a trimmed target text keeps its first five characters.
     */
    private val targetTextTrimRange = IntRange(0, 4)
    /**
     * Degrees on the clockwise canvas, where 270 is the top of the circle; an attribute can
     * replace it only with a value in 0..360.
     */
    private var startAngle = 270f

    constructor(context: Context?) : super(context) {
        init(context!!, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context!!, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context!!, attrs)
    }

    /**
     * Order matters: attributes fall back to the defaults, paints copy the final colours and
     * widths, and the inset needs the final marker length and stroke width.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        initDefaults(context)
        readAttributes(context, attrs)
        initPaints()
        computeArcInset()
    }

    /**
     * Converts dp-based defaults to pixels; with density 2 the stroke is 16px, the target marker
     * 40px and the inset 60px.
     */
    private fun initDefaults(context: Context) {
        val density = context.resources.displayMetrics.density
        progressBackgroundColor = ContextCompat.getColor(context, android.R.color.darker_gray)
        val strokeWidth = 8 * density
        backgroundStrokeWidth = strokeWidth
        progressColor = ContextCompat.getColor(context, android.R.color.holo_green_light)
        startMarkerColor = ContextCompat.getColor(context, android.R.color.darker_gray)
        progressStrokeWidth = strokeWidth
        targetColor = progressColor
        targetMarkerLength = (strokeWidth * 2.5).toFloat()
        // Text sizes are scaled in place from their dp values, so this must run only once per
        // instance.
        targetTextSize *= density
        centerText1Size *= density
        centerText2Size *= density
        insetPx = (insetDp * density).toInt()
        centerTextSpacingPx = (centerTextSpacingDp * density).toInt()
        targetTextPaddingPx = (targetTextPaddingDp * density).toInt()
    }

    /**
     * Paints take the field values current at this point; a later field change reaches a paint
     * only if a setter also writes that paint, as the colour setters do.
     */
    private fun initPaints() {
        progressBackgroundPaint = object : Paint() {
            init {
                isDither = true
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.BUTT
                strokeJoin = Paint.Join.BEVEL
                isAntiAlias = true
                color = progressBackgroundColor
                strokeWidth = backgroundStrokeWidth
            }
        }
        // Paint(Paint) copies every setting of the background paint, so only the colour and stroke
        // width differ.
        progressPaint = object : Paint(progressBackgroundPaint) {
            init {
                color = progressColor
                strokeWidth = progressStrokeWidth
            }
        }
        targetPaint = object : Paint(progressBackgroundPaint) {
            init {
                color = targetColor
                strokeWidth = targetStrokeWidth
            }
        }
        // Copies the target paint, so the start marker line is as thin as the target marker.
        progressStartMarkerPaint = object : Paint(targetPaint) {
            init {
                color = startMarkerColor
            }
        }
        // Centred alignment makes the x passed to drawText the middle of the text, which both the
        // centre and the target text placement rely on.
        targetTextPaint = object : Paint() {
            init {
                style = Paint.Style.FILL
                isAntiAlias = true
                color = targetTextColor
                textSize = targetTextSize
                typeface = targetTypeface
                textAlign = Paint.Align.CENTER
            }
        }
        centerText1Paint = object : Paint(targetTextPaint) {
            init {
                color = centerText1Color
                textSize = centerText1Size
                typeface = centerText1Typeface
            }
        }
        centerText2Paint = object : Paint(targetTextPaint) {
            init {
                color = centerText2Color
                textSize = centerText2Size
                typeface = centerText2Typeface
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Attributes
    ///////////////////////////////////////////////////////////////////////////
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Each getter below returns its given fallback when the attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.DonutProgressView)

        // Both ring strokes share one width, defaulting to the density-scaled value from
        // initDefaults.
        backgroundStrokeWidth = typedArray.getDimension(10, progressStrokeWidth)

        progressStrokeWidth = backgroundStrokeWidth
        targetMarkerLength = typedArray.getDimension(18, targetMarkerLength)

        // The target line defaults to a fifth of the ring stroke, e.g. 3.2px for a 16px ring.
        targetStrokeWidth = typedArray.getDimension(19, progressStrokeWidth / 5)

        progressBackgroundColor = typedArray.getColor(6, progressBackgroundColor)
        progressColor = typedArray.getColor(7, progressColor)
        targetColor = typedArray.getColor(13, targetColor)
        startMarkerColor = typedArray.getColor(9, startMarkerColor)

        // All three text colours fall back to the target colour already resolved above.
        targetTextColor = typedArray.getColor(15, targetColor)
        centerText1Color = typedArray.getColor(0, targetColor)
        centerText2Color = typedArray.getColor(3, targetColor)

        targetTextSize = typedArray.getDimension(17, targetTextSize)
        centerText1Size = typedArray.getDimension(2, centerText1Size)
        centerText2Size = typedArray.getDimension(5, centerText2Size)

        val centerText1TypefaceLoc = typedArray.getString(1)
        // A non-empty value is loaded as a font from assets; otherwise the default typeface stays.
        if (!TextUtils.isEmpty(centerText1TypefaceLoc)) {
            centerText1Typeface = Typeface.createFromAsset(context.assets, centerText1TypefaceLoc)
        }
        val centerText2TypefaceLoc = typedArray.getString(4)
        if (!TextUtils.isEmpty(centerText2TypefaceLoc)) {
            centerText2Typeface = Typeface.createFromAsset(context.assets, centerText2TypefaceLoc)
        }

        val targetTypefaceLoc = typedArray.getString(16)
        if (!TextUtils.isEmpty(targetTypefaceLoc)) {
            targetTypeface = Typeface.createFromAsset(context.assets, targetTypefaceLoc)
        }

        revolutions = typedArray.getInt(8, 1)

        val attrStartAngle = typedArray.getInt(
                11, startAngle.toInt())
        // An out-of-range angle is ignored and the 270 default is kept.
        if (attrStartAngle in 0..360) {
            startAngle = attrStartAngle.toFloat()
        }

        targetPercentage = typedArray.getFloat(12, 0f)

        // Unlike setTargetText, this value is not shortened.
        targetText = typedArray.getString(14)
        // Releases the typed array; it must not be read after this.
        typedArray.recycle()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Size
    ///////////////////////////////////////////////////////////////////////////
    // Keeps the wider of the target marker and the ring stroke, plus padding, inside the view
    private fun computeArcInset() {
        // With a 40px marker, a 16px stroke and a 60px inset, this gives 40/2 + 60 = 80px.
        arcInset = (if (targetMarkerLength >= backgroundStrokeWidth) targetMarkerLength else backgroundStrokeWidth) / 2 + insetPx
    }

    ///////////////////////////////////////////////////////////////////////////
    // Drawing
    ///////////////////////////////////////////////////////////////////////////
    // End points of a radial line of the given length, centred on the circle at the given percentage
    private fun getLinePoints(radius: Float, startingAngleOffsetInRadian: Float,
                              drawLineAtPercentage: Float, lineLength: Float): Pair<Pair<Float, Float>, Pair<Float, Float>> {
        // Converts the percentage to radians, scales it by revolutions and rotates it back by the
        // offset, so 0% falls on startAngle. With startAngle 270 the offset is pi/2, so 0% lands
        // at cos = 0 and sin = -1, the top.
        val angle = drawLineAtPercentage * (2 * Math.PI)
        val x = drawArea!!.centerX() + Math.cos(revolutions * angle / 100 - startingAngleOffsetInRadian).toFloat() * radius
        val y = drawArea!!.centerY() + radius * Math.sin(angle * revolutions / 100 - startingAngleOffsetInRadian).toFloat()
        // A vertical line has no finite slope; a very large one stands in for it
        val slope = if (x - drawArea!!.centerX() == 0f) {
            999999f
        } else {
            (y - drawArea!!.centerY()) / (x - drawArea!!.centerX())
        }
        // Splits half the length along the radial direction, with dx = L/2 / sqrt(1 + slope²) and
        // dy = slope·dx, giving a segment of length L centred on the circle point. In the vertical
        // case, a 40px line gets a dx near 0 and a dy near 20.
        val dx = (lineLength / 2.0 / Math.sqrt(1 + Math.pow(slope.toDouble(), 2.0))).toFloat()
        val dy = slope * dx
        return Pair(Pair(x - dx, y - dy), Pair(x + dx, y + dy))
    }

    private fun drawCenterText1(canvas: Canvas) {
        if (!centerText1.isNullOrEmpty()) {
            // The baseline sits at the vertical centre, so this line rises just above the middle.
            canvas.drawText(centerText1!!, drawArea!!.centerX(), drawArea!!.centerY(), centerText1Paint)
        }
    }

    private fun drawCenterText2(canvas: Canvas) {
        if (!centerText2.isNullOrEmpty()) {
            // The baseline sits below the first line's baseline by the spacing plus this text's
            // own size.
            val y = drawArea!!.centerY() + centerTextSpacingPx + centerText2Size
            canvas.drawText(centerText2!!, drawArea!!.centerX(), y, centerText2Paint)
        }
    }

    private fun drawProgressArcs(canvas: Canvas) {
        // The background is always a full circle. The progress arc sweeps percent × 360 ×
        // revolutions, e.g. 25% with 2 revolutions sweeps 180 degrees.
        canvas.drawArc(drawArea!!, startAngle, 360f, false, progressBackgroundPaint)
        canvas.drawArc(drawArea!!, startAngle, 360 * (progressPercentage / 100f) * revolutions, false, progressPaint)
    }

    private fun drawStartMarker(canvas: Canvas, radius: Float, startingAngleOffsetInRadian: Float) {
        // At 100% the arc closes the ring and no start marker is drawn; because the setter clamps,
        // this happens only at exactly 100.
        if (progressPercentage >= 100f) {
            return
        }
        // The marker is as long as the ring stroke, so it spans the ring's width at 0%.
        val (start, end) = getLinePoints(radius, startingAngleOffsetInRadian, 0f, progressStrokeWidth)
        canvas.drawLine(start.first, start.second, end.first, end.second, progressStartMarkerPaint)
    }

    private fun drawTargetMarker(canvas: Canvas, radius: Float, startingAngleOffsetInRadian: Float) {
        val (start, end) = getLinePoints(radius, startingAngleOffsetInRadian, targetPercentage, targetMarkerLength)
        canvas.drawLine(start.first, start.second, end.first, end.second, targetPaint)
    }

    private fun drawTargetText(canvas: Canvas, radius: Float, startingAngleOffsetInRadian: Float) {
        if (!targetText.isNullOrEmpty()) {
            val textWidth = targetTextPaint.measureText(targetText)
            // Places the text outside the circle, clear of the target marker
            val textOffset = textWidth / 2 + targetTextPaddingPx + targetMarkerLength / 2
            // For example, a 30px text with 4px padding and a 40px marker gives 15 + 4 + 20 = 39px
            // beyond the radius.
            val textRadius = radius + textOffset
            // Two percentage points behind the target, so the label sits just before the marker
            // rather than on it.
            val angle = (targetPercentage - 2) * (2 * Math.PI) * revolutions / 100 - startingAngleOffsetInRadian
            val x = drawArea!!.centerX() + Math.cos(angle).toFloat() * textRadius
            val y = drawArea!!.centerY() + textRadius * Math.sin(angle).toFloat()
            // The padding is added to the baseline as well, nudging the text down.
            canvas.drawText(targetText!!, x, y + targetTextPaddingPx, targetTextPaint)
        }
    }

    /**
     * Call order sets the stacking: arcs first, then markers and text over them, with the start
     * marker last so it stays on top of the progress arc.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgressArcs(canvas)
        // The radius comes from the shorter side of drawArea.
        val size = if (drawArea!!.width() > drawArea!!.height())
            drawArea!!.height()
        else
            drawArea!!.width()
        val radius: Float = (size / 2).toFloat()
        // This rotation brings 0% onto startAngle in getLinePoints and drawTargetText: (360 - 270)
        // degrees gives pi/2.
        val startingAngleOffsetInRadian =
                ((360 - startAngle) * Math.PI / 180).toFloat()
        drawTargetMarker(canvas, radius, startingAngleOffsetInRadian)
        drawTargetText(canvas, radius, startingAngleOffsetInRadian)
        drawCenterText1(canvas)
        drawCenterText2(canvas)
        drawStartMarker(canvas, radius, startingAngleOffsetInRadian)
    }

    /**
     * Forces a square: a zero height copies the width, a zero width copies the height, and the
     * content side is the smaller of the padded dimensions.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = measuredWidth
        var heightSize = measuredHeight
        if (heightSize == 0) {
            heightSize = widthSize
        }
        val computedWidth = if (widthSize == 0) heightSize else widthSize
        val finalWidth = computedWidth - paddingLeft - paddingRight
        val finalHeight = heightSize - paddingTop - paddingBottom
        // For example, 400x300 with 10px padding on every side leaves 380x280 of content, so 280
        // is kept and 300x300 is measured.
        val finalSize = if (finalWidth > finalHeight) finalHeight else finalWidth
        setMeasuredDimension(finalSize + paddingLeft + paddingRight,
                finalSize + paddingTop + paddingBottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Insets each side by arcInset plus its padding, so the stroke and the target marker stay
        // inside the view.
        drawArea = RectF(arcInset + paddingLeft, arcInset + paddingTop, w - arcInset - paddingRight, h - arcInset - paddingBottom)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public API
    ///////////////////////////////////////////////////////////////////////////

    fun setBackgroundProgressColor(@ColorRes colorRes: Int) {
        // Writes the paint directly, because initPaints copied the colour only once.
        progressBackgroundColor = ContextCompat.getColor(context, colorRes)
        progressBackgroundPaint.color = progressBackgroundColor
        invalidate()
    }

    fun setCenterText1(text: String?) {
        this.centerText1 = text
        invalidate()
    }

    fun setCenterText2(text: String?) {
        this.centerText2 = text
        invalidate()
    }

    /**
     * Joins both centre texts with a space and prints the percentage as a float; a null text
     * appears as the word null.
     */
    fun setContentDescriptionForAutomation(progressColor: String) {
        val contentDescription = String.format("Center value : %s; Donut colour : %s;" +
                " Progress percentage : %s; Threshold value : %s;", centerText1 + " " + centerText2,
                progressColor, progressPercentage, targetText)
        this.contentDescription = contentDescription
    }

    fun setProgressPercentageAndColor(percentage: Float, @ColorRes colorRes: Int) {
        // Resolves the colour resource against the view's context, then takes the Int path.
        setProgressPercentageAndColorInt(percentage, ContextCompat.getColor(context, colorRes))
    }

    fun setProgressPercentageAndColorInt(percentage: Float, colorInt: Int) {
        var progressPercentage = percentage
        // Clamps to 0..100, e.g. 120 becomes 100 and -5 becomes 0; the colour reaches the paint in
        // the same call.
        if (progressPercentage < 0) {
            progressPercentage = 0f
        }
        if (progressPercentage > 100f) {
            progressPercentage = 100f
        }
        this.progressPercentage = progressPercentage
        progressColor = colorInt
        progressPaint.color = progressColor
        invalidate()
    }

    fun setTargetPercentage(percent: Float) {
        var targetPercentage: Float = percent
        // Same 0..100 clamp as the progress setter; the marker angle is derived from this value at
        // the next draw.
        if (targetPercentage < 0) {
            targetPercentage = 0f
        }
        if (targetPercentage > 100f) {
            targetPercentage = 100f
        }
        this.targetPercentage = targetPercentage
        invalidate()
    }

    fun setTargetText(targetText: String?) {
        this.targetText = targetText
        targetText?.let {
            // Only texts longer than 10 characters are cut, down to their first five, so eleven
            // digits keep the first five while a 10-character text stays whole.
            if (it.length > 10) {
                this.targetText = it.substring(targetTextTrimRange)
            }
        }
        invalidate()
    }
}
