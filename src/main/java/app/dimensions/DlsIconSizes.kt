/*
 * Icon sizes as Dp taken from multiples 2, 4, 6, 8 and 16 of base, converted through Float.
 */
package app.dimensions

import androidx.compose.ui.unit.Dp

class DlsIconSizes(dimensions: DimensionTokens) {
    val compact = Dp(dimensions.dimension2.toFloat())
    val regular = Dp(dimensions.dimension4.toFloat())
    val wide = Dp(dimensions.dimension6.toFloat())
    val large = Dp(dimensions.dimension8.toFloat())
    val xLarge = Dp(dimensions.dimension16.toFloat())
}
