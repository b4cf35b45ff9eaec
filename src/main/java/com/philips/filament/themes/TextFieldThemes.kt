/*
 * Builds about page tokens in a single expression. The gaps come from the grid and icon size
 * tokens, the model name uses headlineLarge, and one text.secondary color serves both text and
 * icons.
 */
package com.philips.filament.themes

import app.about.DlsAboutPageColorTokens
import app.about.DlsAboutPageSizeTokens
import app.about.DlsAboutPageTokens
import app.about.DlsAboutPageTypographyTokens
import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

/**
 * buildVersion and description share titleXLarge, so they cannot be styled apart through these
 * tokens.
 */
fun createAboutPageTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsAboutPageTokens = DlsAboutPageTokens(
    size = DlsAboutPageSizeTokens(
        gap = sizeTokens.gridTokens.right,
        secondaryGap = sizeTokens.gridTokens.bottom,
        iconAndTextGap = sizeTokens.iconSizes.regular
    ),
    typography = DlsAboutPageTypographyTokens(
        modelName = typographyTokens.headlineLarge,
        buildVersion = typographyTokens.titleXLarge,
        description = typographyTokens.titleXLarge
    ),
    color = DlsAboutPageColorTokens(textAndIconsColor = colorTokens.defaultTokens.text.secondary)
)
