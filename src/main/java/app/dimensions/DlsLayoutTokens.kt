/*
 * Eight layout tiers as Dp. They grow from 2 to 32 times base, so a base of 1.5 gives tier1 = 3 dp
 * and tier8 = 48 dp.
 */
package app.dimensions

import androidx.compose.ui.unit.Dp

class DlsLayoutTokens(dimensions: DimensionTokens) {
    val tier1 = Dp(dimensions.dimension2.toFloat())
    val tier2 = Dp(dimensions.dimension4.toFloat())
    val tier3 = Dp(dimensions.dimension8.toFloat())
    val tier4 = Dp(dimensions.dimension12.toFloat())
    val tier5 = Dp(dimensions.dimension16.toFloat())
    val tier6 = Dp(dimensions.dimension20.toFloat())
    val tier7 = Dp(dimensions.dimension24.toFloat())
    val tier8 = Dp(dimensions.dimension32.toFloat())
}
