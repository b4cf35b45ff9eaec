/*
 * Wraps six DimensionTokens numbers as Compose Dp values, read once when the object is constructed
 * and fixed from then on.
 */
package app.dimensions

import androidx.compose.ui.unit.Dp

class ScaledMargins(dimensions: DimensionTokens) {

    val left = Dp(dimensions.dimension2.toFloat())
    val top = Dp(dimensions.dimension4.toFloat())
    val right = Dp(dimensions.dimension8.toFloat())
    val bottom =  Dp(dimensions.dimension12.toFloat())

    val width =  Dp(dimensions.dimension16.toFloat())
    val height =  Dp(dimensions.dimension32.toFloat())
}
