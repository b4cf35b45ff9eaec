/*
 * Builds list tokens from the shared scales: fixed colours, vertical padding with a horizontal gap
 * and corner radius, and four text styles for header, headline, overline and supporting text.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import com.philips.filament.components.list.DlsListColorTokens
import com.philips.filament.components.list.DlsListSizePaddingTokens
import com.philips.filament.components.list.DlsListSizeTokens
import com.philips.filament.components.list.DlsListTokens
import com.philips.filament.components.list.DlsListTypographyTokens

fun createListTheme(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsListTokens {

    // The boundary is none, whereas cards use container.border.inverted. Brand and caption share
    // text.informative, and icon and chevron share text.primaryStatic.
    val colorValues = DlsListColorTokens(
        background = colorTokens.defaultTokens.surface.main,
        border = colorTokens.defaultTokens.none,
        header = colorTokens.defaultTokens.text.informative,
        headlineIcon = colorTokens.defaultTokens.text.informative,
        overline = colorTokens.defaultTokens.text.primaryStatic,
        supportingText = colorTokens.defaultTokens.text.primaryStatic
    )

    // Only vertical padding (tier2) is set; the horizontal gap is iconSizes.compact, as in
    // hyperlinks, top navigation and checkboxes, and the corner radius is large.
    val sizeValues = DlsListSizeTokens(
        padding = DlsListSizePaddingTokens(vertical = sizeTokens.layoutTokens.tier2),
        horizontalGap = sizeTokens.iconSizes.compact,
        cornerRadius = sizeTokens.radiusTokens.large
    )

    // Header reuses the card horizontal headline style (headlineLarge) and supportingText the
    // titleXLarge style all cards use; the headline is captionMedium and overline overlineSmall.
    val typographyValues = DlsListTypographyTokens(
        header = typographyTokens.headlineLarge,
        headline = typographyTokens.captionMedium,
        overline = typographyTokens.overlineSmall,
        supportingText = typographyTokens.titleXLarge
    )


    return DlsListTokens(
        color = colorValues,
        size = sizeValues,
        typography = typographyValues
    )
}
