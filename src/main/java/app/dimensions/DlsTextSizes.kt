/*
 * Text sizes as Dp at 2, 4, 8, 20 and 24 times base, converted through Float.
 */
package app.dimensions

import androidx.compose.ui.unit.Dp

class DlsTextSizes(dimensions: DimensionTokens) {
    private val compact = Dp(dimensions.dimension2.toFloat())
    private val regular = Dp(dimensions.dimension4.toFloat())
    val wide = Dp(dimensions.dimension8.toFloat())
    val large = Dp(dimensions.dimension20.toFloat())
    private val xLarge = Dp(dimensions.dimension24.toFloat())
}
