/*
 * The top-level slider token bundle, joining the colour, size and typography sets.
 */
package ui.dls.slider

internal data class DlsSliderTokens(
    val color: DlsSliderColorTokens,
    val size: DlsSliderSizeTokens,
    val typography: DlsSliderTypographyTokens
)
