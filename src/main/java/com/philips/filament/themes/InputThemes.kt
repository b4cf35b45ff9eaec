package com.philips.filament.themes

import ui.dls.tokens.DlsBottomTabBarColorTokens
import bottomtabbar.DlsBottomTabBarIconTokens
import ui.dls.tokens.DlsBottomTabBarPaddingSizeTokens
import ui.dls.tokens.DlsBottomTabBarSizeTokens
import ui.dls.tokens.DlsBottomTabBarStateColorTokens
import ui.dls.tokens.DlsBottomTabBarTokens
import bottomtabbar.DlsBottomTabBarTypographyTokens
import app.dls.color.DlsColorTokens
import com.philips.filament.themes.color.DlsThemeColor
import app.dimensions.DlsFixedSize
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

/**
 * Builds bottom tab bar tokens. The active and inactive states share every color except text:
 * active text uses text.inverse, inactive text uses text.disabled.base.
 */
fun createBottomTabBarTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale
): DlsBottomTabBarTokens {
    val default = colorTokens.default

    val bottomTabBarColorTokens = DlsBottomTabBarColorTokens(
        surface = default.surface.primary,
        border = default.onPrimary,
        default = DlsBottomTabBarStateColorTokens(
            background = default.container.background.main,
            border = default.onPrimary,
            content = default.text.inverse,
            outline = default.container.secondary.strong,
            indicationColor = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                // Only the Lime base color uses primaryOn.default for the selection outline.
                default.primaryOn.primary
            } else {
                default.outline.primary
            }
        ),
        active = DlsBottomTabBarStateColorTokens(
            background = default.container.background.main,
            border = default.onPrimary,
            content = default.text.disabled.base,
            outline = default.container.secondary.strong,
            indicationColor = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                // Same Lime rule as the active state, so the outline does not change when a tab's
                // state changes.
                default.primaryOn.primary
            } else {
                default.outline.primary
            }
        )
    )

    // The vertical and horizontal padding both use radius.large.
    val bottomTabBarSizeTokens = DlsBottomTabBarSizeTokens(
        padding = DlsBottomTabBarPaddingSizeTokens(
            horizontal = sizeTokens.radiusTokens.large,
            top = sizeTokens.radiusTokens.large
        ),
        cornerRadius = sizeTokens.spacingTokens.bigSpacing,
        dividerHeight = sizeTokens.paddingTokens.medium,
        indication = sizeTokens.iconSizes.regular
    )

    val bottomTabBarTypographyTokens = DlsBottomTabBarTypographyTokens(
        labelStyle = typographyTokens.overlineSmall,
    )

    // The icon size is DlsFixedSize.Auto, not a value from sizeTokens.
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
