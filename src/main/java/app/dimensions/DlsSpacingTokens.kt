/*
 * Spacings as Dp values wrapped in DlsFixedSize subtypes. The subtype is fixed for each property
 * while the Dp scales with base, so a base of 1.0 makes mediumSpacing a Regular holding 24 dp.
 */
package app.dimensions

import androidx.compose.ui.unit.Dp

class DlsSpacingTokens(dimensions: DimensionTokens) {
    val smallSpacing : DlsFixedSize.Wide = DlsFixedSize.Wide(Dp( dimensions.dimension16.toFloat()))
    val mediumSpacing : DlsFixedSize.Regular = DlsFixedSize.Regular(Dp(dimensions.dimension24.toFloat()))
    val bigSpacing : DlsFixedSize.Compact = DlsFixedSize.Compact(Dp(dimensions.dimension32.toFloat()))
    private val tinySpacing : DlsFixedSize.Tiny = DlsFixedSize.Tiny(Dp( dimensions.dimension40.toFloat()))
    val microSpacing : DlsFixedSize.Jumbo = DlsFixedSize.Jumbo(Dp(dimensions.dimension52.toFloat()))
}
