/*
 * Builds bottom tab bar tokens in four parts, color, size, typography and icon, each held in a
 * local and combined at the end. The active and default states share background, border and
 * outline. Their content differs, and the indication color follows the same base-color rule in
 * both states. Size values are read from sizeTokens, except the icon size, which is fixed.
 */
package com.philips.filament.themes

import ui.dls.tokens.DlsBottomTabBarColorTokens
import ui.dls.tokens.DlsBottomTabBarIconTokens
import ui.dls.tokens.DlsBottomTabBarPaddingSizeTokens
import ui.dls.tokens.DlsBottomTabBarSizeTokens
import ui.dls.tokens.DlsBottomTabBarStateColorTokens
import ui.dls.tokens.DlsBottomTabBarTokens
import ui.dls.tokens.DlsBottomTabBarTypographyTokens
import app.dls.color.DlsColorTokens
import com.philips.filament.themes.color.DlsThemeColor
import app.dimensions.DlsFixedSize
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

/**
 * Builds bottom tab bar tokens. The active and inactive states share every color except text:
 * active text uses text.invertedStatic, inactive text uses text.tertiary.
 */
fun createBottomTabBarTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale
): DlsBottomTabBarTokens {
    val default = colorTokens.defaultTokens

    // The bar border and each state's border are all text.invertedStatic, which is also the active
    // content color. The default state's content is text.tertiary instead.
    val bottomTabBarColorTokens = DlsBottomTabBarColorTokens(
        surface = default.surface.main,
        border = default.text.invertedStatic,
        active = DlsBottomTabBarStateColorTokens(
            background = default.container.background.main,
            border = default.text.invertedStatic,
            content = default.text.invertedStatic,
            outline = default.container.border.secondary,
            indicationColor = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                // Only the Lime base color uses primaryOn.default for the selection outline.
                default.primaryOn.default
            } else {
                default.outline.focus
            }
        ),
        default = DlsBottomTabBarStateColorTokens(
            background = default.container.background.main,
            border = default.text.invertedStatic,
            content = default.text.tertiary,
            outline = default.container.border.secondary,
            indicationColor = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                // The default state repeats the active state's Lime check, so the indication color
                // is identical in both states. A Lime theme gives primaryOn.default to both, and
                // any other theme gives outline.focus to both.
                default.primaryOn.default
            } else {
                default.outline.focus
            }
        )
    )

    // The top and horizontal padding both read radiusTokens.large. The divider height reuses
    // paddingTokens.medium, the token the text bubble and text field use as a border width. The
    // indication size comes from iconSizes.regular.
    val bottomTabBarSizeTokens = DlsBottomTabBarSizeTokens(
        padding = DlsBottomTabBarPaddingSizeTokens(
            top = sizeTokens.radiusTokens.large,
            horizontal = sizeTokens.radiusTokens.large
        ),
        cornerRadius = sizeTokens.spacingTokens.bigSpacing.size,
        dividerHeight = sizeTokens.paddingTokens.medium,
        indication = sizeTokens.iconSizes.regular
    )

    val bottomTabBarTypographyTokens = DlsBottomTabBarTypographyTokens(
        label = typographyTokens.overlineSmall,
    )

    // DlsFixedSize.Auto is passed instead of a value from sizeTokens, so changing the size tokens
    // does not change the icon size here.
    val bottomTabBarIconTokens = DlsBottomTabBarIconTokens(
        size = DlsFixedSize.Auto,
    )

    return DlsBottomTabBarTokens(
        color = bottomTabBarColorTokens,
        size = bottomTabBarSizeTokens,
        typography = bottomTabBarTypographyTokens,
        icon = bottomTabBarIconTokens
    )
}
