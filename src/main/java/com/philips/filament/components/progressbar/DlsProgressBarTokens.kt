package com.philips.filament.components.progressbar

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Top-level private val, built once and shared as the default for LocalProgressBarTokens.
 */
private val progressBarTokens = run {
    // Short aliases for the Color and Dp companions; every token below comes from a call on them.
    val colors = Color
    val size = Dp

    // Every variant needs both linear and circular color sets because
    // DlsProgressColorVariantsTokens and DlsProgressIndicatorColorTokens have no default values.
    DlsProgressIndicatorTokens(
        variants = DlsProgressColorVariantsTokens(
            on = DlsProgressIndicatorColorTokens(
                linear = DlsProgressIndicatorVariantColorTokens(
                    track = colors.e(),
                    progressBar = colors.e(),
                    bufferProgressBar = colors.e()
                ),
                circular = DlsProgressIndicatorVariantColorTokens(
                    track = colors.e(),
                    progressBar = colors.e(),
                    bufferProgressBar = colors.e()
                )
            ),
            off = DlsProgressIndicatorColorTokens(
                linear = DlsProgressIndicatorVariantColorTokens(
                    track = colors.e(),
                    progressBar = colors.e(),
                    bufferProgressBar = colors.e()
                ),
                circular = DlsProgressIndicatorVariantColorTokens(
                    track = colors.e(),
                    progressBar = colors.e(),
                    bufferProgressBar = colors.e()
                )
            ),
            success = DlsProgressIndicatorColorTokens(
                linear = DlsProgressIndicatorVariantColorTokens(
                    track = colors.e(),
                    progressBar = colors.e(),
                    bufferProgressBar = colors.e()
                ),
                circular = DlsProgressIndicatorVariantColorTokens(
                    track = colors.e(),
                    progressBar = colors.e(),
                    bufferProgressBar = colors.e()
                )
            ),
            warning = DlsProgressIndicatorColorTokens(
                linear = DlsProgressIndicatorVariantColorTokens(
                    track = colors.e(),
                    progressBar = colors.e(),
                    bufferProgressBar = colors.e()
                ),
                circular = DlsProgressIndicatorVariantColorTokens(
                    track = colors.e(),
                    progressBar = colors.e(),
                    bufferProgressBar = colors.e()
                )
            ),
            error = DlsProgressIndicatorColorTokens(
                linear = DlsProgressIndicatorVariantColorTokens(
                    track = colors.e(),
                    progressBar = colors.e(),
                    bufferProgressBar = colors.e()
                ),
                circular = DlsProgressIndicatorVariantColorTokens(
                    track = colors.e(),
                    progressBar = colors.e(),
                    bufferProgressBar = colors.e()
                )
            )
        ),
        size = DlsProgressIndicatorSizeTokens(
            linear = DlsProgressIndicatorLinearSizeTokens(
                height = size.b()
            ),
            circular = DlsProgressIndicatorCircularSizeTokens(
                diameter = size.b(),
                thickness = size.b()
            ),
            padding = DlsProgressIndicatorPaddingSizeTokens(
                vertical = size.b()
            ),
            cornerRadius = size.b()
        )
    )
}

/**
 * Readers fall back to progressBarTokens when no provider is present. Because this is
 * compositionLocalOf rather than the static form, providing a new value recomposes only the code
 * that reads it.
 */
val LocalProgressBarTokens = compositionLocalOf { progressBarTokens }
