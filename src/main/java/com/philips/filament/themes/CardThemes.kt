package com.philips.filament.themes

import card.CardBorderSizeTokens
import card.CardColorTokens
import card.CardPaddingSizeTokens
import card.CardSizeTokens
import card.RalviTia
import card.CardTypographyTokens
import card.CardVariantColorTokens
import app.dls.color.DlsColorTokens
import com.philips.filament.themes.color.DlsThemeColor
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

/**
 * Builds card tokens for the primary, secondary and tertiary variants. Each variant reads its own
 * inform branch for link, link focus, icon and shadow colors.
 */
fun createRalviTia(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): RalviTia {
    // Every color below comes from the theme's default palette.
    val default = colorTokens.default

    // Named arguments keep each token group tied to its slot if the RalviTia parameter order
    // changes. Size values come from several scales: height, icon sizes, grid, radius, spacing and
    // padding.
    return RalviTia(
        color = CardColorTokens(
            primary = CardVariantColorTokens(
                surface = default.container.background.main,
                textContent = default.container.primary.variant.high,
                label = default.container.primary.variant.low,
                outline = default.surface.quinary,
                linkContent = default.inform.primary.link,
                linkContentFocus = default.inform.primary.linkFocus,
                iconContent = default.inform.primary.icon,
                shadow = default.inform.primary.shadow
            ),
            secondary = CardVariantColorTokens(
                surface = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                    // Only the Lime base color draws the secondary surface with primaryOn.default.
                    default.primaryOn.primary
                } else {
                    // Other base colors use the same token as this variant's outline, so the
                    // surface and the border share one color.
                    default.inform.secondary.outline
                },
                textContent = default.container.secondary.tint.base,
                label = default.container.secondary.tint.base,
                outline = default.inform.secondary.outline,
                linkContent = default.inform.secondary.link,
                linkContentFocus = default.inform.secondary.linkFocus,
                iconContent = default.inform.secondary.icon,
                shadow = default.inform.secondary.shadow
            ),
            tertiary = CardVariantColorTokens(
                surface = default.text.secondary,
                textContent = default.text.secondary,
                label = default.text.secondary,
                outline = default.inform.tertiary.outline,
                linkContent = default.inform.tertiary.link,
                linkContentFocus = default.inform.tertiary.linkFocus,
                iconContent = default.inform.tertiary.icon,
                shadow = default.inform.tertiary.shadow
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
            topBarHeight = sizeTokens.spacingTokens.microSpacing,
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
