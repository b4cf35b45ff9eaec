/*
 * Padding steps as Dp at 1, 2, 4, 6, 8 and 10 times base. For example, a base of 3.0 gives medium
 * = 12 dp.
 */
package app.dimensions

import androidx.compose.ui.unit.Dp

class DlsPaddingTokens(dimensions: DimensionTokens) {
    val tiny = Dp(dimensions.dimension1.toFloat())
    val small = Dp(dimensions.dimension2.toFloat())
    val medium = Dp(dimensions.dimension4.toFloat())
    val large = Dp(dimensions.dimension6.toFloat())
    val xlarge = Dp(dimensions.dimension8.toFloat())
    val xxlarge = Dp(dimensions.dimension10.toFloat())
}
