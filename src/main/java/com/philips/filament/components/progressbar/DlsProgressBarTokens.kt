/*
 * Defines the default token tree for progress indicators and publishes it through a composition
 * local. Every color is Color.Unspecified and every dimension is Dp.Unspecified, so real values
 * must come from a theme that provides its own DlsProgressIndicatorTokens. DlsSpinner reads
 * LocalProgressBarTokens.current for its circular diameter and thickness, and getColorVariant
 * picks one of the five variant color sets from the same tree.
 */
package com.philips.filament.components.progressbar

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Built once when this file's top-level properties are initialized, then handed out as the default
 * to every composition that has no provider above it; every field in the tree is a val.
 */
private val progressBarTokens = run {
    // Aliases the Color and Dp companion objects so that the entries below read as
    // colors.Unspecified and size.Unspecified.
    val colors = Color
    // The size = argument further down names the constructor parameter of
    // DlsProgressIndicatorTokens, not this local.
    val size = Dp

    // Holds five variants, each with linear and circular color sets of three colors, plus linear,
    // circular, padding and corner-radius sizes.
    DlsProgressIndicatorTokens(
        variants = DlsProgressColorVariantsTokens(
            on = DlsProgressIndicatorColorTokens(
                linear = DlsProgressIndicatorVariantColorTokens(
                    track = colors.Unspecified,
                    progressBar = colors.Unspecified,
                    bufferProgressBar = colors.Unspecified
                ),
                circular = DlsProgressIndicatorVariantColorTokens(
                    track = colors.Unspecified,
                    progressBar = colors.Unspecified,
                    bufferProgressBar = colors.Unspecified
                )
            ),
            off = DlsProgressIndicatorColorTokens(
                linear = DlsProgressIndicatorVariantColorTokens(
                    track = colors.Unspecified,
                    progressBar = colors.Unspecified,
                    bufferProgressBar = colors.Unspecified
                ),
                circular = DlsProgressIndicatorVariantColorTokens(
                    track = colors.Unspecified,
                    progressBar = colors.Unspecified,
                    bufferProgressBar = colors.Unspecified
                )
            ),
            success = DlsProgressIndicatorColorTokens(
                linear = DlsProgressIndicatorVariantColorTokens(
                    track = colors.Unspecified,
                    progressBar = colors.Unspecified,
                    bufferProgressBar = colors.Unspecified
                ),
                circular = DlsProgressIndicatorVariantColorTokens(
                    track = colors.Unspecified,
                    progressBar = colors.Unspecified,
                    bufferProgressBar = colors.Unspecified
                )
            ),
            warning = DlsProgressIndicatorColorTokens(
                linear = DlsProgressIndicatorVariantColorTokens(
                    track = colors.Unspecified,
                    progressBar = colors.Unspecified,
                    bufferProgressBar = colors.Unspecified
                ),
                circular = DlsProgressIndicatorVariantColorTokens(
                    track = colors.Unspecified,
                    progressBar = colors.Unspecified,
                    bufferProgressBar = colors.Unspecified
                )
            ),
            error = DlsProgressIndicatorColorTokens(
                linear = DlsProgressIndicatorVariantColorTokens(
                    track = colors.Unspecified,
                    progressBar = colors.Unspecified,
                    bufferProgressBar = colors.Unspecified
                ),
                circular = DlsProgressIndicatorVariantColorTokens(
                    track = colors.Unspecified,
                    progressBar = colors.Unspecified,
                    bufferProgressBar = colors.Unspecified
                )
            )
        ),
        size = DlsProgressIndicatorSizeTokens(
            linear = DlsProgressIndicatorLinearSizeTokens(
                height = size.Unspecified
            ),
            circular = DlsProgressIndicatorCircularSizeTokens(
                diameter = size.Unspecified,
                thickness = size.Unspecified
            ),
            padding = DlsProgressIndicatorPaddingSizeTokens(
                vertical = size.Unspecified
            ),
            cornerRadius = size.Unspecified
        )
    )
}

/**
 * compositionLocalOf records each read of current, so providing a different token tree recomposes
 * only its readers, such as DlsSpinner. The lambda supplies the shared default when no provider
 * exists.
 */
val LocalProgressBarTokens = compositionLocalOf { progressBarTokens }
