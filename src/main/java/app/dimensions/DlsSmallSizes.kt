/*
 * Small Dp sizes at 1, 2, 4 and 8 times base, plus one size that does not scale.
 */
package app.dimensions

import androidx.compose.ui.unit.Dp

class DlsSmallSizes(dimensions: DimensionTokens) {
    /**
     * Stays 0.5 dp whatever base is.
     */
    val halfUnit = Dp(0.5f)
    val compact = Dp(dimensions.dimension1.toFloat())
    val medium = Dp(dimensions.dimension2.toFloat())
    private val large = Dp(dimensions.dimension4.toFloat())
    private val extraLarge = Dp(dimensions.dimension8.toFloat())
}
