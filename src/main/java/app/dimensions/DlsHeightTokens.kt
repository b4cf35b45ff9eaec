/*
 * Heights as Dp built from multiples 4 to 48 of base. For example, a base of 2.0 gives small = 8
 * dp and huge = 96 dp.
 */
package app.dimensions

import androidx.compose.ui.unit.Dp

class DlsHeightTokens(dimensions: DimensionTokens) {
    val small = Dp(dimensions.dimension4.toFloat())
    val medium = Dp(dimensions.dimension28.toFloat())
    val large = Dp(dimensions.dimension36.toFloat())
    val xlarge = Dp(dimensions.dimension40.toFloat())
    private val xxlarge = Dp(dimensions.dimension44.toFloat())
    val huge = Dp(dimensions.dimension48.toFloat())
}
