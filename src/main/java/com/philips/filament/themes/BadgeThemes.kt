/*
 * Builds text bubble tokens from the default colors, size tokens and typography scale. The color,
 * size and typography parts are built as separate locals and combined at the end. The function is
 * internal to the module and does not branch on the base color.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.tokens.DlsTextBubbleColorTokens
import app.tokens.DlsTextBubbleSizeTokens
import app.tokens.DlsTextBubbleTokens
import app.tokens.DlsTextBubbleTypographyTokens
import app.typography.TypographyScale

internal fun createTextBubbleTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale
): DlsTextBubbleTokens {
    // backgroundTertiary and backgroundPrimaryColor both resolve to surface.tertiary, so changing
    // that surface level moves both at once. backgroundSecondaryColor alone uses
    // surface.tertiaryRemap.
    val themeColor = colorTokens.defaultTokens

    // The five square variants map one to one onto surface levels primary to quinary. The bubble
    // uses container.border.secondary, and text uses text.secondary.
    val colors = DlsTextBubbleColorTokens(
        backgroundPrimary = themeColor.surface.main,
        backgroundSecondary = themeColor.surface.secondary,
        backgroundTertiary = themeColor.surface.tertiary,
        backgroundPrimaryColor = themeColor.surface.tertiary,
        backgroundSecondaryColor = themeColor.surface.tertiaryRemap,
        border = themeColor.container.border.secondary,
        text = themeColor.text.secondary
    )

    // The outer padding uses radiusTokens.small on all four sides. The text padding widens only
    // horizontally, to radiusTokens.large, while its top and bottom stay radiusTokens.small. The
    // border width comes from paddingTokens.medium and the corner radius from mediumSpacing.size.
    val size = DlsTextBubbleSizeTokens(
        radius = sizeTokens.spacingTokens.mediumSpacing.size,
        border = sizeTokens.paddingTokens.medium,
        paddingLeft = sizeTokens.radiusTokens.small,
        paddingRight = sizeTokens.radiusTokens.small,
        paddingTop = sizeTokens.radiusTokens.small,
        paddingBottom = sizeTokens.radiusTokens.small,
        paddingTextLeft = sizeTokens.radiusTokens.large,
        paddingTextRight = sizeTokens.radiusTokens.large,
        paddingTextTop = sizeTokens.radiusTokens.small,
        paddingTextBottom = sizeTokens.radiusTokens.small
    )

    val typography = DlsTextBubbleTypographyTokens(
        text = typographyTokens.titleXLarge
    )

    return DlsTextBubbleTokens(
        size = size,
        color = colors,
        typography = typography
    )
}
