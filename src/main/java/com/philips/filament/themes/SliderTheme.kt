/*
 * Builds coloured gradient tokens: title padding from the layout scale, tier6 at start and end and
 * tier8 at top and bottom.
 */
package com.philips.filament.themes

import app.dimensions.DlsSizeTokens
import app.calvavia.DlsColoredGradientSizeTokens
import app.calvavia.DlsColoredGradientTokens

fun createColoredGradientTheme(
    sizeTokens: DlsSizeTokens
): DlsColoredGradientTokens {

    val sizeValues = DlsColoredGradientSizeTokens(
        titlePaddingStart = sizeTokens.layoutTokens.tier6,
        titlePaddingTop = sizeTokens.layoutTokens.tier8,
        titlePaddingEnd = sizeTokens.layoutTokens.tier6,
        titlePaddingBottom = sizeTokens.layoutTokens.tier8
    )

    // Opacity and lightness are fixed literals, not tokens, so they do not follow the scales
    // passed in.
    return DlsColoredGradientTokens(
        size = sizeValues,
        opacity = .8f,
        lightness = 0.2f
    )
}
