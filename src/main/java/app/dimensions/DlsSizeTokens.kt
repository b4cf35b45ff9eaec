/*
 * Groups every token family, each built from the same DimensionTokens, so all of them share one
 * base.
 */
package app.dimensions

/**
 * Because this is a data class, equality compares only dimensionTokens. That is a plain class, so
 * two instances are equal only when they share the same DimensionTokens object.
 */
data class DlsSizeTokens internal constructor(private val dimensionTokens: DimensionTokens) {

    val textSizes = DlsTextSizes(dimensionTokens)
    val paddingTokens = DlsPaddingTokens(dimensionTokens)
    val radiusTokens = DlsRadiusTokens(dimensionTokens)
    val outlineTokens = ScaledDimensions(dimensionTokens)
    val heightTokens = DlsHeightTokens(dimensionTokens)
    val layoutTokens = DlsLayoutTokens(dimensionTokens)
    val gridTokens = ScaledMargins(dimensionTokens)
    val iconSizes = DlsIconSizes(dimensionTokens)
    val smallSizes = DlsSmallSizes(dimensionTokens)
    val spacingTokens = DlsSpacingTokens(dimensionTokens)

    private val baseMultiplier: Double = dimensionTokens.base
}
