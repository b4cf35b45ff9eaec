package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import calvavia.DlsHyperlinkColorTokens
import calvavia.DlsHyperlinkSizeTokens
import calvavia.DlsHyperlinkTokens
import calvavia.DlsHyperlinkTypographyTokens

fun createHyperlinkTheme(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsHyperlinkTokens{

    // Enter, hover and pressed step through text.first (second, third, first). Visited switches to
    // primaryOn.second, and focus uses the shared outline.first.
    val colorValues = DlsHyperlinkColorTokens(
        enterColor = colorTokens.defaultTokens.text.first.second,
        hoverColor = colorTokens.defaultTokens.text.first.third,
        focusedColor = colorTokens.defaultTokens.outline.first,
        pressedColor = colorTokens.defaultTokens.text.first.first,
        visitedColor = colorTokens.defaultTokens.primaryOn.second
    )

    // The gap reuses iconSizes.first, not a grid token.
    val sizeValues = DlsHyperlinkSizeTokens(
        gap = sizeTokens.iconSizes.first
    )

    val typographyValues = DlsHyperlinkTypographyTokens(
        fontValues = typographyTokens.captionMedium
    )

    return DlsHyperlinkTokens(
        color = colorValues,
        size = sizeValues,
        typography = typographyValues
    )
}
