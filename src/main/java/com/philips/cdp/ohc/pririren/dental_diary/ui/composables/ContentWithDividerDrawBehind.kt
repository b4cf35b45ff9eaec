/*
 * Draw-behind lambda that fills the whole drawing area with one divider colour, given as the
 * packed Long colour value.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

class ContentWithDividerDrawBehind(private val color: Long): (DrawScope) -> Unit{
    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        // A line down the horizontal centre with a stroke as wide as the area covers it edge to
        // edge; for width 4, centre 2 and stroke 4 span 0 to 4, and butt caps stop exactly at top
        // and bottom.
        drawLine(
            color = Color(color.toULong()),
            start = Offset(x = size.width / 2f, y = 0f),
            end = Offset(x = size.width / 2f, y = size.height),
            strokeWidth = size.width,
            cap = StrokeCap.Butt
        )
    }
}
