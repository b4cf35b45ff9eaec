package com.philips.filament.themes

import yi.AboutPageColorTokens
import yi.AboutPageSizeTokens
import yi.AboutPageTokens
import yi.AboutPageTypographyTokens
import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

/**
 * Maps the shared scales onto about-page slots. Item and version headers both use titleXLarge, so
 * changing that scale entry restyles both headers together.
 */
fun createAboutPageTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): AboutPageTokens = AboutPageTokens(
    size = AboutPageSizeTokens(
        dividerPadding = sizeTokens.gridTokens.right,
        cardGap = sizeTokens.gridTokens.bottom,
        listItemIconGap = sizeTokens.iconSizes.regular
    ),
    typography = AboutPageTypographyTokens(
        headerDml = typographyTokens.headlineLarge,
        itemHeader = typographyTokens.titleXLarge,
        versionHeader = typographyTokens.titleXLarge
    ),
    color = AboutPageColorTokens(color = colorTokens.default.text.secondary)
)
