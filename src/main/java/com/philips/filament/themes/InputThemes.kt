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
        background = default.surface.primary,
        backgroundPressed = default.onPrimary,
        active = DlsBottomTabBarStateColorTokens(
            container = default.container.primary.base,
            icon = default.onPrimary,
            text = default.text.inverse,
            label = default.container.secondary.strong,
            selectionOutline = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                // Only the Lime base color uses primaryOn.primary for the selection outline.
                default.primaryOn.primary
            } else {
                default.outline.primary
            }
        ),
        inactive = DlsBottomTabBarStateColorTokens(
            container = default.container.primary.base,
            icon = default.onPrimary,
            text = default.text.disabled.base,
            label = default.container.secondary.strong,
            selectionOutline = if (colorTokens.baseColor == DlsThemeColor.Lime) {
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
            vertical = sizeTokens.radius.large,
            horizontal = sizeTokens.radius.large
        ),
        selectionCornerRadius = sizeTokens.spacing.large,
        iconSize = sizeTokens.padding.medium,
        spacingBetweenElements = sizeTokens.icons.small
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
