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
        squarePrimary = themeColor.surface.primary,
        squareSecondary = themeColor.surface.secondary,
        squareTertiary = themeColor.surface.tertiary,
        squareQuaternary = themeColor.surface.quaternary,
        squareQuinary = themeColor.surface.quinary,
        bubblePrimary = themeColor.container.secondary.strong,
        text = themeColor.text.secondary
    )

    // The bubbled shape rounds its top corners with radius.large and its bottom corners with
    // radius.small. The squared shape uses radius.small on all four corners.
    val size = DlsTextBubbleSizeTokens(
        textBubbleHuggingSpacing = sizeTokens.spacing.medium,
        textBubblePaddingX = sizeTokens.padding.medium,
        squaredLeadingTopRadius = sizeTokens.radius.small,
        squaredTrailingTopRadius = sizeTokens.radius.small,
        squaredLeadingBottomRadius = sizeTokens.radius.small,
        squaredTrailingBottomRadius = sizeTokens.radius.small,
        bubbledLeadingTopRadius = sizeTokens.radius.large,
        bubbledTrailingTopRadius = sizeTokens.radius.large,
        bubbledLeadingBottomRadius = sizeTokens.radius.small,
        bubbledTrailingBottomRadius = sizeTokens.radius.small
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
