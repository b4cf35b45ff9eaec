package com.philips.filament.themes

import app.dimensions.DlsSizeTokens
import app.calvavia.DlsColoredGradientSizeTokens
import app.calvavia.DlsColoredGradientTokens

/**
 * The min and max labels use the same offsets: layoutTokens.sixth horizontally and eighth
 * vertically.
 */
fun createColoredGradientTheme(
    sizeTokens: DlsSizeTokens
): DlsColoredGradientTokens {

    val sizeValues = DlsColoredGradientSizeTokens(
        minLabelHorizontalOffset = sizeTokens.layoutTokens.sixth,
        minLabelVerticalOffset = sizeTokens.layoutTokens.eighth,
        maxLabelHorizontalOffset = sizeTokens.layoutTokens.sixth,
        maxLabelVerticalOffset = sizeTokens.layoutTokens.eighth
    )

    // Both opacities are fixed fractions rather than tokens: 0.8 for the fill and 0.2 when
    // disabled.
    return DlsColoredGradientTokens(
        sizes = sizeValues,
        fillOpacity = .8f,
        disabledOpacity = 0.2f
    )
}
