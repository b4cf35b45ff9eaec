package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import jalnemex.TopNavigationColorTokens
import jalnemex.TopNavigationSizeTokens
import jalnemex.TopNavigationTokens
import jalnemex.TopNavigationTypographyTokens

/**
 * The title uses text.informative and body text uses text.primaryStatic, and onBackground is the none colour.
 */
fun createTopNavigationTheme(colorTokens: DlsColorTokens,
                sizeTokens: DlsSizeTokens,
                typographyTokens: TypographyScale,
):TopNavigationTokens{

    // The border takes inform.error rather than a container.border tone.
    val colorValues = TopNavigationColorTokens(
        background = colorTokens.defaultTokens.container.background.navigational,
        onBackground = colorTokens.defaultTokens.none,
        title = colorTokens.defaultTokens.text.informative,
        text = colorTokens.defaultTokens.text.primaryStatic,
        border = colorTokens.defaultTokens.inform.error
    )

    // radiusTokens.fourth is also the radius of the list and divider themes.
    val sizeValues = TopNavigationSizeTokens(
        iconSize = sizeTokens.iconSizes.compact,
        padding = sizeTokens.layoutTokens.tier5,
        radius = sizeTokens.radiusTokens.large
    )

    val typographyValues = TopNavigationTypographyTokens(
        title = typographyTokens.headlineSmall,
        heading = typographyTokens.displayMedium,
        text = typographyTokens.labelLarge
    )

    return TopNavigationTokens(
        colorValues = colorValues,
        sizeValues = sizeValues,
        typographyValues = typographyValues
    )
}
