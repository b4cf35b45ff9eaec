/*
 * Groups the title padding tokens with opacity and lightness floats, compared by value.
 */
package app.calvavia

data class DlsColoredGradientTokens(
    private val size: DlsColoredGradientSizeTokens,
    private val opacity: Float,
    private val lightness: Float
)
