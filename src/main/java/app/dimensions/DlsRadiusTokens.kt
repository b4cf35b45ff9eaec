/*
 * Corner radii as Dp scaled from base.
 */
package app.dimensions

import androidx.compose.ui.unit.Dp

class DlsRadiusTokens(dimensions: DimensionTokens) {
    val minimal = Dp(dimensions.zero.toFloat())
    val small = Dp(dimensions.dimension4.toFloat())
    val medium = Dp(dimensions.dimension6.toFloat())
    val large = Dp(dimensions.dimension12.toFloat())
    val xlarge = Dp(dimensions.dimension24.toFloat())
    val xxlarge = Dp(dimensions.dimension160.toFloat())
    /**
     * This radius is fixed at Integer.MAX_VALUE as a Float and does not scale with base.
     */
    val unbounded = Dp(Integer.MAX_VALUE.toFloat())
}
