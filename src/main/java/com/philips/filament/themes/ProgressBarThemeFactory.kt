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
    // In every variant, disabled is container.background.secondary.hover for both track and
    // indicator. Outside primary, track and indicator get identical colors. Only primary separates
    // the moving indicator (defaultTokens.surface) from its track (subtle.primary). The error slot
    // carries the variant's signal color: info for normal, success for success and warning for
    // warning. Light uses subtle.primary for every active and error color.
    val progressbarColorTokens = ProgressColorVariantsTokens(
        primary = ProgressIndicatorColorTokens(
            trackColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.support.default,
                error = colorTokens.defaultTokens.inform.yellow,
                disabled = colorTokens.defaultTokens.container.background.secondary.hover
            ),
            indicatorColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.surface.main,
                error = colorTokens.defaultTokens.inform.yellow,
                disabled = colorTokens.defaultTokens.container.background.secondary.hover
            )
        ),
        light = ProgressIndicatorColorTokens(
            trackColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.support.default,
                error = colorTokens.defaultTokens.container.background.support.default,
                disabled = colorTokens.defaultTokens.container.background.secondary.hover
            ),
            indicatorColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.support.default,
                error = colorTokens.defaultTokens.container.background.support.default,
                disabled = colorTokens.defaultTokens.container.background.secondary.hover
            )
        ),
        normal = ProgressIndicatorColorTokens(
            trackColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.support.default,
                error = colorTokens.defaultTokens.signal.background.information,
                disabled = colorTokens.defaultTokens.container.background.secondary.hover
            ),
            indicatorColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.support.default,
                error = colorTokens.defaultTokens.signal.background.information,
                disabled = colorTokens.defaultTokens.container.background.secondary.hover
            )
        ),
        success = ProgressIndicatorColorTokens(
            trackColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.support.default,
                error = colorTokens.defaultTokens.signal.background.success,
                disabled = colorTokens.defaultTokens.container.background.secondary.hover
            ),
            indicatorColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.support.default,
                error = colorTokens.defaultTokens.signal.background.success,
                disabled = colorTokens.defaultTokens.container.background.secondary.hover
            )
        ),
        warning = ProgressIndicatorColorTokens(
            trackColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.support.default,
                error = colorTokens.defaultTokens.signal.background.warning,
                disabled = colorTokens.defaultTokens.container.background.secondary.hover
            ),
            indicatorColors = ProgressIndicatorVariantColorTokens(
                active = colorTokens.defaultTokens.container.background.support.default,
                error = colorTokens.defaultTokens.signal.background.warning,
                disabled = colorTokens.defaultTokens.container.background.secondary.hover
            )
        )
    )
    // The linear thickness and the gap between segments come from separate groups
    // (outlineTokens.width and smallSizes.thickness), so each can be tuned without the other. The
    // corner radius reads radiusTokens.large, the same token the button tokens use for their
    // corners. Changing that token therefore rounds both components.
    val progressbarSizeTokens = ProgressIndicatorSizeTokens(
        circularSizeTokens = ProgressIndicatorCircularSizeTokens(
            iconSize = sizeTokens.textSizes.large
        ),
        linearSizeTokens = ProgressIndicatorLinearSizeTokens(
            thickness = sizeTokens.outlineTokens.left,
            gapBetween = sizeTokens.smallSizes.compact
        ),
        paddingSizeTokens = ProgressIndicatorPaddingSizeTokens(
            text = sizeTokens.layoutTokens.tier3
        ),
        cornerRadius = sizeTokens.radiusTokens.large
    )
    val progressIndicatorTokens = ProgressIndicatorTokens(
        colorTokens = progressbarColorTokens,
        sizeTokens = progressbarSizeTokens
    )
    return progressIndicatorTokens
}
