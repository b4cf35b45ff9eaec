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
 * inform signal levels, so they differ only where the badge component treats them differently.
 */
fun createBadgeTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsBadgeTokens {
    val default = colorTokens.default

    // The inner paddings are fixed at 0.dp rather than read from sizeTokens, so size-scale changes
    // leave them untouched. The corner radius uses cornerRadius.full, and the stroke and outline
    // both use radius.medium.
    return DlsBadgeTokens(

        color = DlsBadgeColorTokens(
            containers = DlsBadgeBackground(
                filledContainer = DlsBadgeColorVariants(
                    primary = default.inform.signal.primary.base,
                    content = default.primaryOn.primary,
                    outline = default.inform.signal.secondary.base,
                    shadow = default.inform.signal.tertiary.base,
                ),
                strokeContainer = DlsBadgeColorVariants(
                    primary = default.inform.signal.primary.base,
                    content = default.primaryOn.primary,
                    outline = default.inform.signal.secondary.base,
                    shadow = default.inform.signal.tertiary.base,
                ),
            ),
            label = DlsBadgeColorVariants(
                primary = default.container.secondary.base,
                content = default.text.primary,
                outline = default.text.tertiary,
                shadow = default.text.tertiary,
            ),
        ),

        size = DlsBadgeSizeTokens(
            radius = sizeTokens.cornerRadius.full,
            innerGap = sizeTokens.spacing.huge,
            strokeSize = sizeTokens.radius.medium,
            outline = sizeTokens.radius.medium,
            innerPaddingVertical = 0.dp,
            innerPaddingHorizontal = 0.dp
        ),

        typography = DlsBadgeTypographyTokens(
            label = typographyTokens.overlineMedium,
        ),
    )
}
