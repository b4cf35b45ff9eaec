package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import jalnemex.TopNavigationColorTokens
import jalnemex.TopNavigationSizeTokens
import jalnemex.TopNavigationTokens
import jalnemex.TopNavigationTypographyTokens

/**
 * The title uses text.third and body text uses text.sixth, and onBackground is the none colour.
 */
fun createTopNavigationTheme(colorTokens: DlsColorTokens,
                sizeTokens: DlsSizeTokens,
                typographyTokens: TypographyScale,
):TopNavigationTokens{

    // The border takes inform.second rather than a container.border tone.
    val colorValues = TopNavigationColorTokens(
        background = colorTokens.defaultTokens.container.background.second,
        onBackground = colorTokens.defaultTokens.none,
        title = colorTokens.defaultTokens.text.third,
        text = colorTokens.defaultTokens.text.sixth,
        border = colorTokens.defaultTokens.inform.second
    )

    // radiusTokens.fourth is also the radius of the list and divider themes.
    val sizeValues = TopNavigationSizeTokens(
        iconSize = sizeTokens.iconSizes.first,
        padding = sizeTokens.layoutTokens.fifth,
        radius = sizeTokens.radiusTokens.fourth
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
