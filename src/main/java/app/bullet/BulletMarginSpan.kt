/*
 * Draws a filled circular bullet in the leading margin and reserves room for it. Android's text
 * layout calls getLeadingMargin to indent each line and drawLeadingMargin for each line, but the
 * bullet is painted only on the line where the span begins. On hardware-accelerated canvases a
 * circle path is built once and reused.
 */
package app.bullet

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * The BulletMarginSpan class provides a custom bullet margin span for displaying text with
 * leading bullet characters.
 */
class BulletMarginSpan(
    private val bulletRadius: Int = 4,
    private val gapWidth: Int = 2,
    private val padding: Int = 40,
    private val color: Int = 0
) : LeadingMarginSpan {

    /**
     * Built on the first hardware-accelerated draw and kept for later draws, since its radius and
     * offset never change.
     */
    private var bulletPath: Path? = null

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        // Only the line whose start offset equals the span start gets a bullet, so wrapped lines
        // of the same item stay plain.
        if ((text as Spanned).getSpanStart(this) == start) {
            // The paint is shared with text drawing, so its style is saved here and restored after
            // the circle is drawn.
            val style = paint.style
            paint.style = Paint.Style.FILL

            // With a layout, the bullet sits one diameter above the line's baseline, e.g. baseline
            // 40 and radius 4 give 32; without one, it is centred between top and bottom.
            val yPosition: Float = layout?.let {
                val line = layout.getLineForOffset(start)
                val baseline = layout.getLineBaseline(line)
                baseline - bulletRadius * 2f
            } ?: ((top + bottom) / 2f)

            val xPosition = x + dir * bulletRadius
            if (canvas.isHardwareAccelerated) {
                if (bulletPath == null) {
                    bulletPath = Path().apply {
                        addCircle(
                            padding.toFloat(),
                            0.0f,
                            bulletRadius.toFloat(),
                            Path.Direction.CW
                        )
                    }
                }
                canvas.save()
                canvas.translate(xPosition.toFloat(), yPosition)
                canvas.drawPath(bulletPath!!, paint)
                canvas.restore()
            } else {
                canvas.drawCircle(xPosition.toFloat(), yPosition, bulletRadius.toFloat(), paint)
            }

            paint.style = style
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // Every line of the span gets the same width: with the defaults, 2 * 4 + 2 = 10 pixels.
        return 2 * bulletRadius + gapWidth
    }

    companion object
}
