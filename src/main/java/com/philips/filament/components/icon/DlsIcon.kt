/*
 * Draws a vector drawable resource as a Material 3 icon at a fixed design-system size, tinted with
 * the given color, and flips it horizontally in right-to-left layouts. The icon passes no content
 * description, so accessibility services treat it as decorative.
 */
package com.philips.filament.components.icon

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.LayoutDirection
import app.dimensions.DlsFixedSize

@Composable
fun DlsIcon(
    size: DlsFixedSize,
    id: Int,
    color: Color, modifier: Modifier = Modifier
) {
    // Mirroring uses a scale transform, so the icon flips around its center without changing the
    // size it takes in layout.
    Icon(
        imageVector = ImageVector.vectorResource(id),
        contentDescription = null,
        modifier = modifier
            .size(size.size)
            .mirror(),
        tint = color,
    )
}

// Flips the content horizontally when the layout direction is right-to-left.
@Composable
fun Modifier.mirror(): Modifier {
    val layoutDirection = LocalLayoutDirection.current
    return if (layoutDirection == LayoutDirection.Rtl) {
        scale(-1f, 1f)
    } else this
}
