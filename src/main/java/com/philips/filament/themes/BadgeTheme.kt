/*
 * Builds hyperlink tokens from the shared colour, size and typography scales: five colours for
 * rest, hover, focused, pressed and visited, the compact icon size as the gap, and captionMedium
 * as the single text style. The three groups are built independently and combined at the end, so
 * their order does not matter.
 */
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

    // Enter, hover and pressed step through text.primary (second, third, first). Visited switches to
    // primaryOn.hover, and focus uses the shared outline.focus.
    val colorValues = DlsHyperlinkColorTokens(
        default = colorTokens.defaultTokens.text.expressive.hover,
        hover = colorTokens.defaultTokens.text.expressive.active,
        focused = colorTokens.defaultTokens.outline.focus,
        pressed = colorTokens.defaultTokens.text.expressive.default,
        visited = colorTokens.defaultTokens.primaryOn.hover
    )

    // The gap reuses iconSizes.compact, the same token the carousel uses for spaceBetween.
    val sizeValues = DlsHyperlinkSizeTokens(
        gap = sizeTokens.iconSizes.compact
    )

    val typographyValues = DlsHyperlinkTypographyTokens(
        literalTypographyToken = typographyTokens.captionMedium
    )

    return DlsHyperlinkTokens(
        color = colorValues,
        size = sizeValues,
        typography = typographyValues
    )
}
