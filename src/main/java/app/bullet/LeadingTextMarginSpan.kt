/*
 * Draws a fixed string at a set x position on the baseline of the span's first line, and indents
 * every line of the span by a fixed width.
 */
package app.bullet

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class LeadingTextMarginSpan(
    val leadingText: String,
    private val width: Int = 90,
    private val bulletXPos: Float = 30.0f
) : LeadingMarginSpan {

    companion object {}

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout
    ) {
        // Lines after the first get the indent but no text.
        if ((text as Spanned).getSpanStart(this) != start) return
        canvas.drawText(leadingText, bulletXPos, baseline.toFloat(), paint)
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return width
    }
}
