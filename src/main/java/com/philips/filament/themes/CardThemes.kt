/*
 * Builds card tokens with three color variants, a size block and one link text style. Each variant
 * fills its link, link focus, icon and shadow colors from a single value: inform.yellow for
 * primary, inform.error for secondary and inform.off for tertiary. Only the secondary surface
 * depends on the base color.
 */
package com.philips.filament.themes

import card.CardBorderSizeTokens
import card.CardColorTokens
import card.CardPaddingSizeTokens
import card.CardSizeTokens
import card.CardTokens
import card.CardTypographyTokens
import card.CardVariantColorTokens
import app.dls.color.DlsColorTokens
import com.philips.filament.themes.color.DlsThemeColor
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

/**
 * The tertiary variant uses text.secondary for its surface, text content and label alike. That
 * leaves inform.off as its only other color.
 */
fun createCardTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): CardTokens {
    val default = colorTokens.defaultTokens

    // In the primary variant, textContent and label come from the active and default entries of
    // container.background.secondary, and the outline uses surface.tertiaryRemap. In the size
    // block, buttonCornerRadius and both border widths read iconSizes.large, so widthNormal and
    // widthThick are always equal.
    return CardTokens(
        color = CardColorTokens(
            primary = CardVariantColorTokens(
                surface = default.container.background.main,
                textContent = default.container.background.secondary.active,
                label = default.container.background.secondary.default,
                outline = default.surface.tertiaryRemap,
                linkContent = default.inform.yellow,
                linkContentFocus = default.inform.yellow,
                iconContent = default.inform.yellow,
                shadow = default.inform.yellow
            ),
            secondary = CardVariantColorTokens(
                surface = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                    // Only the Lime base color draws the secondary surface with primaryOn.default.
                    default.primaryOn.default
                } else {
                    // For every base color except Lime, the secondary surface is inform.error.
                    // That is the same value as its outline, link, icon and shadow colors, so all
                    // of them carry one color. With Lime, the surface becomes primaryOn.default
                    // and stands apart.
                    default.inform.error
                },
                textContent = default.container.border.input.default,
                label = default.container.border.input.default,
                outline = default.inform.error,
                linkContent = default.inform.error,
                linkContentFocus = default.inform.error,
                iconContent = default.inform.error,
                shadow = default.inform.error
            ),
            tertiary = CardVariantColorTokens(
                surface = default.text.secondary,
                textContent = default.text.secondary,
                label = default.text.secondary,
                outline = default.inform.off,
                linkContent = default.inform.off,
                linkContentFocus = default.inform.off,
                iconContent = default.inform.off,
                shadow = default.inform.off
            )
        ),
        size = CardSizeTokens(
            height = sizeTokens.heightTokens.small,
            paddingSizeTokens = CardPaddingSizeTokens(
                leadingContent = sizeTokens.iconSizes.regular,
                radiusOfLinePadding = sizeTokens.gridTokens.top,
                contentPadding = sizeTokens.radiusTokens.medium,
                linkPadding = sizeTokens.radiusTokens.small
            ),
            topBarHeight = sizeTokens.spacingTokens.microSpacing.size,
            topPadding = sizeTokens.paddingTokens.medium,
            buttonCornerRadius = sizeTokens.iconSizes.large,
            borderSize = CardBorderSizeTokens(
                widthNormal = sizeTokens.iconSizes.large,
                widthThick = sizeTokens.iconSizes.large
            )
        ),
        typography = CardTypographyTokens(
            linkContent = typographyTokens.labelSmall
        )
    )
}
