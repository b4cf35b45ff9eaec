/*
 * Converts seven numeric tokens from a DimensionTokens instance into Compose Dp values once, at
 * construction, and exposes them as read-only properties.
 */
package app.dimensions

import androidx.compose.ui.unit.Dp

class ScaledDimensions(dimensions: DimensionTokens) {

    val left = Dp(dimensions.dimension16.toFloat())
    val top = Dp(dimensions.dimension24.toFloat())
    val right = Dp(dimensions.dimension32.toFloat())
    val bottom = Dp(dimensions.dimension40.toFloat())

    val startPadding = Dp(dimensions.dimension60.toFloat())
    val endPadding = Dp(dimensions.dimension80.toFloat())
    val gap = Dp(dimensions.dimension128.toFloat())
}
