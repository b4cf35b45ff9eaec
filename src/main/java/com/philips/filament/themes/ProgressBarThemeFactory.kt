package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import com.philips.filament.components.progressbar.ProgressColorVariantsTokens
import com.philips.filament.components.progressbar.ProgressIndicatorCircularSizeTokens
import com.philips.filament.components.progressbar.ProgressIndicatorColorTokens
import com.philips.filament.components.progressbar.ProgressIndicatorLinearSizeTokens
import com.philips.filament.components.progressbar.ProgressIndicatorPaddingSizeTokens
import com.philips.filament.components.progressbar.ProgressIndicatorSizeTokens
import com.philips.filament.components.progressbar.ProgressIndicatorTokens
import com.philips.filament.components.progressbar.ProgressIndicatorVariantColorTokens
import app.dimensions.DlsSizeTokens

/**
 * Builds progress indicator tokens for five color variants: primary, light, normal, success and
 * warning. Each variant has separate track and indicator colors for the active, error and disabled
 * states.
 */
fun createProgressIndicatorTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens): ProgressIndicatorTokens {
    // In every variant, disabled is container.background.variant.secondary for both track and
    // indicator. Outside primary, track and indicator get identical colors. Only primary separates
    // the moving indicator (defaultTokens.surface) from its track (subtle.primary). The error slot
    // carries the variant's signal color: info for normal, success for success and warning for
    // warning. Light uses subtle.primary for every active and error color.
    val progressbarColorTokens = ProgressColorVariantsTokens(
        primary = ProgressIndicatorColorTokens(
            trackColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.subtle.primary,
                error = colorTokens.defaultTokens.inform.primary,
                disabled = colorTokens.defaultTokens.container.background.variant.secondary
            ),
            indicatorColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.surface,
                error = colorTokens.defaultTokens.inform.primary,
                disabled = colorTokens.defaultTokens.container.background.variant.secondary
            )
        ),
        light = ProgressIndicatorColorTokens(
            trackColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.subtle.primary,
                error = colorTokens.defaultTokens.container.background.subtle.primary,
                disabled = colorTokens.defaultTokens.container.background.variant.secondary
            ),
            indicatorColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.subtle.primary,
                error = colorTokens.defaultTokens.container.background.subtle.primary,
                disabled = colorTokens.defaultTokens.container.background.variant.secondary
            )
        ),
        normal = ProgressIndicatorColorTokens(
            trackColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.subtle.primary,
                error = colorTokens.defaultTokens.signal.status.info.primary,
                disabled = colorTokens.defaultTokens.container.background.variant.secondary
            ),
            indicatorColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.subtle.primary,
                error = colorTokens.defaultTokens.signal.status.info.primary,
                disabled = colorTokens.defaultTokens.container.background.variant.secondary
            )
        ),
        success = ProgressIndicatorColorTokens(
            trackColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.subtle.primary,
                error = colorTokens.defaultTokens.signal.status.success.primary,
                disabled = colorTokens.defaultTokens.container.background.variant.secondary
            ),
            indicatorColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.subtle.primary,
                error = colorTokens.defaultTokens.signal.status.success.primary,
                disabled = colorTokens.defaultTokens.container.background.variant.secondary
            )
        ),
        warning = ProgressIndicatorColorTokens(
            trackColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.subtle.primary,
                error = colorTokens.defaultTokens.signal.status.warning.primary,
                disabled = colorTokens.defaultTokens.container.background.variant.secondary
            ),
            indicatorColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.subtle.primary,
                error = colorTokens.defaultTokens.signal.status.warning.primary,
                disabled = colorTokens.defaultTokens.container.background.variant.secondary
            )
        )
    )
    // The linear thickness and the gap between segments come from separate groups
    // (outlineTokens.width and smallSizes.thickness), so each can be tuned without the other. The
    // corner radius reads radiusTokens.large, the same token the button tokens use for their
    // corners. Changing that token therefore rounds both components.
    val progressbarSizeTokens = ProgressIndicatorSizeTokens(
        circularSizeTokens = ProgressIndicatorCircularSizeTokens(
            iconSize = sizeTokens.textSizes.diameter
        ),
        linearSizeTokens = ProgressIndicatorLinearSizeTokens(
            thickness = sizeTokens.outlineTokens.width,
            gapBetween = sizeTokens.smallSizes.thickness
        ),
        paddingSizeTokens = ProgressIndicatorPaddingSizeTokens(
            text = sizeTokens.layoutTokens.textPadding
        ),
        cornerRadius = sizeTokens.radiusTokens.large
    )
    val progressIndicatorTokens = ProgressIndicatorTokens(
        colorTokens = progressbarColorTokens,
        sizeTokens = progressbarSizeTokens
    )
    return progressIndicatorTokens
}
