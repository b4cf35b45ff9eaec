/*
 * Maps the shared color, size and typography scales onto the tab bar's tokens. createTabBarTokens
 * reads the default palette once and fills the color, size and typography groups from it without
 * arithmetic, returning a new object per call. Both tab states get the main container background
 * and the focus outline. A selected tab uses primaryOn default for its icon and selected color,
 * with primary text. An unselected tab uses secondary text for its icon and text, and none as its
 * selected color. The indicator reuses primaryOn default.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import com.philips.filament.components.tabbar.DlsTabBarTokens
import tabbartokens.DlsTabBarBorderSizeTokens
import tabbartokens.DlsTabBarColorTokens
import tabbartokens.DlsTabBarIndicatorColorTokens
import tabbartokens.DlsTabBarItemColorTokens
import tabbartokens.DlsTabBarPaddingSizeTokens
import tabbartokens.DlsTabBarSizeTokens
import tabbartokens.DlsTabBarTypographyTokens

/**
 * Builds tab bar tokens. Like the bottom tab bar, selected and unselected tabs share the container
 * and differ in text, icon and indicator colors.
 */
fun createTabBarTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsTabBarTokens {
    // All colors below come from this default palette only.
    val default = colorTokens.defaultTokens
    // The bottom border uses the medium small size and the top border the compact one. Horizontal
    // padding uses tier5, while vertical padding and spacing share tier3.
    return DlsTabBarTokens(
        colors = DlsTabBarColorTokens(
            background = default.surface.main,
            bottomBorder = default.container.border.secondary,
            selectedTab = DlsTabBarItemColorTokens(
                background = default.container.background.main,
                icon = default.primaryOn.default,
                outline = default.outline.focus,
                selected = default.primaryOn.default,
                text = default.text.primary,
            ),
            unselectedTab = DlsTabBarItemColorTokens(
                background = default.container.background.main,
                icon = default.text.secondary,
                outline = default.outline.focus,
                selected = default.none,
                text = default.text.secondary,
            ),
            indicator = DlsTabBarIndicatorColorTokens(color = default.primaryOn.default),
        ),
        sizes = DlsTabBarSizeTokens(
            border = DlsTabBarBorderSizeTokens(
                top = sizeTokens.smallSizes.compact,
                bottom = sizeTokens.smallSizes.medium,
            ),
            cornerRadius = sizeTokens.radiusTokens.small,
            height = sizeTokens.heightTokens.huge,
            iconSize = sizeTokens.iconSizes.xLarge,
            padding = DlsTabBarPaddingSizeTokens(
                horizontal = sizeTokens.layoutTokens.tier5,
                vertical = sizeTokens.layoutTokens.tier3,
            ),
            spacing = sizeTokens.layoutTokens.tier3,
        ),
        typography = DlsTabBarTypographyTokens(
            label = typographyTokens.labelMedium,
        ),
    )
}
