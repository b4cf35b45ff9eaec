/*
 * Builds the menu token set from the shared color, size and typography scales. Size, typography
 * and color groups are built as locals, then combined into one DlsMenuTokens, which is returned.
 * Every value is read straight from the arguments with no computation, and no state is kept
 * between calls.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import dls.menu.DlsMenuColorTokens
import dls.menu.DlsMenuColorVariantTokens
import dls.menu.DlsMenuSizeTokens
import dls.menu.DlsMenuTokens
import dls.menu.DlsMenuTypographyTokens
import app.typography.TypographyScale

internal fun createMenuTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens, typographyTokens: TypographyScale): DlsMenuTokens {
    // Height, paddings and corner radius come from the height, layout and radius scales.
    // iconTextSpacing reuses iconSizes.large and icon reuses outlineTokens.left, so changing those
    // shared tokens also changes menu spacing and icon size.
    val dlsSizeTokens = DlsMenuSizeTokens(
        height = sizeTokens.heightTokens.xlarge,
        verticalPadding = sizeTokens.layoutTokens.tier3,
        horizontalPadding = sizeTokens.layoutTokens.tier5,
        iconTextSpacing = sizeTokens.iconSizes.large,
        cornerRadius = sizeTokens.radiusTokens.small,
        border = sizeTokens.smallSizes.compact,
        icon = sizeTokens.outlineTokens.left
    )
    val dlsMenuTypographyTokens = DlsMenuTypographyTokens(
        optionText = typographyTokens.captionMedium
    )
    // default and active share text.secondary and the inform.yellow border. They differ in
    // background (secondary.default vs secondary.hover) and checkmark (inform.yellow vs
    // inform.error). hover is one color, background.secondary.active, rather than a variant group.
    val dlsMenuTokens = DlsMenuTokens(
        color = DlsMenuColorTokens(
            default = DlsMenuColorVariantTokens(
                background = colorTokens.defaultTokens.container.background.secondary.default,
                textIcon = colorTokens.defaultTokens.text.secondary,
                checkmark = colorTokens.defaultTokens.inform.yellow,
                border = colorTokens.defaultTokens.inform.yellow
            ),
            active = DlsMenuColorVariantTokens(
                background = colorTokens.defaultTokens.container.background.secondary.hover,
                textIcon = colorTokens.defaultTokens.text.secondary,
                checkmark = colorTokens.defaultTokens.inform.error,
                border = colorTokens.defaultTokens.inform.yellow
            ),
            hover = colorTokens.defaultTokens.container.background.secondary.active
        ),
        size = dlsSizeTokens,
        typography = dlsMenuTypographyTokens
    )
    return dlsMenuTokens
}
