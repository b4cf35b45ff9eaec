/*
 * Root token object holding the color variants and sizes, supplied through LocalProgressBarTokens.
 */
package com.philips.filament.components.progressbar

data class DlsProgressIndicatorTokens(
    val variants: DlsProgressColorVariantsTokens,
    val size: DlsProgressIndicatorSizeTokens
)
