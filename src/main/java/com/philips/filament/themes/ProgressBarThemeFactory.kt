/*
 * Builds progress indicator tokens with two groups. The color set covers five variants (on, off,
 * error, success, warning), each split into linear and circular. The size set covers the circular
 * ring, the linear bar, vertical padding and corner radius. Both sets are built as locals and then
 * wrapped in one DlsProgressIndicatorTokens. Within each variant, the linear and circular groups
 * get the same three colors, so editing one shape without the other makes them differ. Nothing is
 * stored between calls.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import com.philips.filament.components.progressbar.DlsProgressColorVariantsTokens
import com.philips.filament.components.progressbar.DlsProgressIndicatorCircularSizeTokens
import com.philips.filament.components.progressbar.DlsProgressIndicatorColorTokens
import com.philips.filament.components.progressbar.DlsProgressIndicatorLinearSizeTokens
import com.philips.filament.components.progressbar.DlsProgressIndicatorPaddingSizeTokens
import com.philips.filament.components.progressbar.DlsProgressIndicatorSizeTokens
import com.philips.filament.components.progressbar.DlsProgressIndicatorTokens
import com.philips.filament.components.progressbar.DlsProgressIndicatorVariantColorTokens
import app.dimensions.DlsSizeTokens

/**
 * Only progressBar changes between variants: on takes inform.yellow, off takes
 * container.background.support.default, error takes signal.background.information, success takes
 * signal.background.success and warning takes signal.background.warning. Every group uses
 * container.background.support.default for track and container.background.secondary.hover for
 * bufferProgressBar. In the off variant the bar equals the track, so changing the track token also
 * changes the off bar.
 */
fun createProgressIndicatorTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens): DlsProgressIndicatorTokens {
    // In every variant, disabled is container.background.secondary.hover for both track and
    // indicator. Outside primary, track and indicator get identical colors. Only primary separates
    // the moving indicator (defaultTokens.surface) from its track (subtle.primary). The error slot
    // carries the variant's signal color: info for normal, success for success and warning for
    // warning. Light uses subtle.primary for every active and error color.
    val progressbarColorTokens = DlsProgressColorVariantsTokens(
        on = DlsProgressIndicatorColorTokens(
            linear = DlsProgressIndicatorVariantColorTokens(
                track = colorTokens.defaultTokens.container.background.support.default,
                progressBar = colorTokens.defaultTokens.inform.yellow,
                bufferProgressBar = colorTokens.defaultTokens.container.background.secondary.hover
            ),
            circular = DlsProgressIndicatorVariantColorTokens(
                track = colorTokens.defaultTokens.container.background.support.default,
                progressBar = colorTokens.defaultTokens.inform.yellow,
                bufferProgressBar = colorTokens.defaultTokens.container.background.secondary.hover
            )
        ),
        off = DlsProgressIndicatorColorTokens(
            linear = DlsProgressIndicatorVariantColorTokens(
                track = colorTokens.defaultTokens.container.background.support.default,
                progressBar = colorTokens.defaultTokens.container.background.support.default,
                bufferProgressBar = colorTokens.defaultTokens.container.background.secondary.hover
            ),
            circular = DlsProgressIndicatorVariantColorTokens(
                track = colorTokens.defaultTokens.container.background.support.default,
                progressBar = colorTokens.defaultTokens.container.background.support.default,
                bufferProgressBar = colorTokens.defaultTokens.container.background.secondary.hover
            )
        ),
        error = DlsProgressIndicatorColorTokens(
            linear = DlsProgressIndicatorVariantColorTokens(
                track = colorTokens.defaultTokens.container.background.support.default,
                progressBar = colorTokens.defaultTokens.signal.background.information,
                bufferProgressBar = colorTokens.defaultTokens.container.background.secondary.hover
            ),
            circular = DlsProgressIndicatorVariantColorTokens(
                track = colorTokens.defaultTokens.container.background.support.default,
                progressBar = colorTokens.defaultTokens.signal.background.information,
                bufferProgressBar = colorTokens.defaultTokens.container.background.secondary.hover
            )
        ),
        success = DlsProgressIndicatorColorTokens(
            linear = DlsProgressIndicatorVariantColorTokens(
                track = colorTokens.defaultTokens.container.background.support.default,
                progressBar = colorTokens.defaultTokens.signal.background.success,
                bufferProgressBar = colorTokens.defaultTokens.container.background.secondary.hover
            ),
            circular = DlsProgressIndicatorVariantColorTokens(
                track = colorTokens.defaultTokens.container.background.support.default,
                progressBar = colorTokens.defaultTokens.signal.background.success,
                bufferProgressBar = colorTokens.defaultTokens.container.background.secondary.hover
            )
        ),
        warning = DlsProgressIndicatorColorTokens(
            linear = DlsProgressIndicatorVariantColorTokens(
                track = colorTokens.defaultTokens.container.background.support.default,
                progressBar = colorTokens.defaultTokens.signal.background.warning,
                bufferProgressBar = colorTokens.defaultTokens.container.background.secondary.hover
            ),
            circular = DlsProgressIndicatorVariantColorTokens(
                track = colorTokens.defaultTokens.container.background.support.default,
                progressBar = colorTokens.defaultTokens.signal.background.warning,
                bufferProgressBar = colorTokens.defaultTokens.container.background.secondary.hover
            )
        )
    )
    // The circular diameter reads textSizes.large and its thickness reads smallSizes.compact. The
    // linear height reads outlineTokens.left. cornerRadius (radiusTokens.large) sits at the top of
    // the size set rather than per shape. Only vertical padding is set, from layoutTokens.tier3.
    val progressbarSizeTokens = DlsProgressIndicatorSizeTokens(
        circular = DlsProgressIndicatorCircularSizeTokens(
            diameter = sizeTokens.textSizes.large,
            thickness = sizeTokens.smallSizes.compact
        ),
        linear = DlsProgressIndicatorLinearSizeTokens(
            height = sizeTokens.outlineTokens.left
        ),
        padding = DlsProgressIndicatorPaddingSizeTokens(
            vertical = sizeTokens.layoutTokens.tier3
        ),
        cornerRadius = sizeTokens.radiusTokens.large
    )
    // The color set goes in as variants, so a lookup by variant and then by shape yields one
    // track, bar and buffer triple.
    val progressIndicatorTokens = DlsProgressIndicatorTokens(
        variants = progressbarColorTokens,
        size = progressbarSizeTokens
    )
    return progressIndicatorTokens
}
