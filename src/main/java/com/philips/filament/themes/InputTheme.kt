/*
 * Builds top navigation tokens: five fixed colours with no per-state variants, one gap, padding
 * and corner radius, and styles for small and large titles and the subtitle.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import jalnemex.DlsTopNavigationColorTokens
import jalnemex.DlsTopNavigationSizeTokens
import jalnemex.DlsTopNavigationTokens
import jalnemex.DlsTopNavigationTypographyTokens

/**
 * The title uses text.informative and body text uses text.primaryStatic, and onBackground is the none colour.
 */
fun createTopNavigationTheme(colorTokens: DlsColorTokens,
                sizeTokens: DlsSizeTokens,
                typographyTokens: TypographyScale,
):DlsTopNavigationTokens{

    // The border takes inform.error rather than a container.border tone.
    val colorValues = DlsTopNavigationColorTokens(
        background = colorTokens.defaultTokens.container.background.navigational.default,
        subtitle = colorTokens.defaultTokens.none,
        title = colorTokens.defaultTokens.text.informative,
        icon = colorTokens.defaultTokens.text.primaryStatic,
        border = colorTokens.defaultTokens.inform.error
    )

    // The padding is one value (tier5) rather than per side, and the corner radius large is the
    // same token the divider and list use.
    val sizeValues = DlsTopNavigationSizeTokens(
        gap = sizeTokens.iconSizes.compact,
        padding = sizeTokens.layoutTokens.tier5,
        cornerRadius = sizeTokens.radiusTokens.large
    )

    // The subtitle uses labelLarge, the card horizontal overline style.
    val typographyValues = DlsTopNavigationTypographyTokens(
        smallTitle = typographyTokens.headlineSmall,
        largeTitle = typographyTokens.displayMedium,
        subtitle = typographyTokens.labelLarge
    )

    return DlsTopNavigationTokens(
        color = colorValues,
        size = sizeValues,
        typography = typographyValues
    )
}
