package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.tokens.DlsTextBubbleColorTokens
import app.tokens.DlsTextBubbleSizeTokens
import app.tokens.DlsTextBubbleTokens
import textbubble.DlsTextBubbleTypographyTokens
import app.typography.TypographyScale

fun createTextBubbleTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale
): DlsTextBubbleTokens {
    val themeColor = colorTokens.default

    // The five square variants map one to one onto surface levels primary to quinary. The bubble
    // uses container.secondary.strong, and text uses text.secondary.
    val colors = DlsTextBubbleColorTokens(
        backgroundPrimary = themeColor.surface.primary,
        backgroundSecondary = themeColor.surface.secondary,
        backgroundTertiary = themeColor.surface.tertiary,
        backgroundPrimaryColor = themeColor.surface.quaternary,
        backgroundSecondaryColor = themeColor.surface.quinary,
        border = themeColor.container.secondary.strong,
        text = themeColor.text.secondary
    )

    // The bubbled shape rounds its top corners with radius.large and its bottom corners with
    // radius.small. The squared shape uses radius.small on all four corners.
    val size = DlsTextBubbleSizeTokens(
        radius = sizeTokens.spacing.medium,
        border = sizeTokens.padding.medium,
        paddingLeft = sizeTokens.radius.small,
        paddingRight = sizeTokens.radius.small,
        paddingTop = sizeTokens.radius.small,
        paddingBottom = sizeTokens.radius.small,
        paddingTextLeft = sizeTokens.radius.large,
        paddingTextRight = sizeTokens.radius.large,
        paddingTextTop = sizeTokens.radius.small,
        paddingTextBottom = sizeTokens.radius.small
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
