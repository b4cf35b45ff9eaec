/*
 * Builds badge tokens. The background holds two variant sets, default and dot, filled with the
 * same four colors: inform.yellow for default, primaryOn.default for theme,
 * signal.background.success for success and inform.off for warning. The labels use their own set,
 * where success and warning share text.tertiary. Nothing here branches on the base color.
 */
package com.philips.filament.themes

import androidx.compose.ui.unit.dp
import dls.badge.DlsBadgeBackground
import dls.badge.DlsBadgeColorTokens
import dls.badge.DlsBadgeColorVariants
import dls.badge.DlsBadgeSizeTokens
import dls.badge.DlsBadgeTokens
import dls.badge.DlsBadgeTypographyTokens
import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

/**
 * Builds badge tokens. The filled and stroke containers get identical color variants from the
 * inform levels (success from the success signal background), so they differ only where the badge
 * component treats them differently.
 */
fun createBadgeTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsBadgeTokens {
    // All badge colors are read from this one group of default tokens.
    val default = colorTokens.defaultTokens

    // Top and bottom padding are the literal 0.dp rather than values from sizeTokens, so changing
    // the size tokens never adds vertical padding. Left and right padding take
    // radiusTokens.medium. The dot size is iconSizes.large and the radius is microSpacing.size.
    return DlsBadgeTokens(

        color = DlsBadgeColorTokens(
            background = DlsBadgeBackground(
                default = DlsBadgeColorVariants(
                    default = default.inform.yellow,
                    theme = default.primaryOn.default,
                    success = default.signal.background.success,
                    warning = default.inform.off,
                ),
                dot = DlsBadgeColorVariants(
                    default = default.inform.yellow,
                    theme = default.primaryOn.default,
                    success = default.signal.background.success,
                    warning = default.inform.off,
                ),
            ),
            label = DlsBadgeColorVariants(
                default = default.container.border.secondary,
                theme = default.text.primary,
                success = default.text.tertiary,
                warning = default.text.tertiary,
            ),
        ),

        size = DlsBadgeSizeTokens(
            dotSize = sizeTokens.iconSizes.large,
            radiusSize = sizeTokens.spacingTokens.microSpacing.size,
            paddingLeft = sizeTokens.radiusTokens.medium,
            paddingRight = sizeTokens.radiusTokens.medium,
            paddingTop = 0.dp,
            paddingBottom = 0.dp
        ),

        typography = DlsBadgeTypographyTokens(
            textStyle = typographyTokens.overlineMedium,
        ),
    )
}
