/*
 * Holds one color set for each ProgressColorVariant; getColorVariant maps every enum entry to its
 * matching field.
 */
package com.philips.filament.components.progressbar

data class DlsProgressColorVariantsTokens(
    val on: DlsProgressIndicatorColorTokens,
    val off: DlsProgressIndicatorColorTokens,
    val success: DlsProgressIndicatorColorTokens,
    val warning: DlsProgressIndicatorColorTokens,
    val error: DlsProgressIndicatorColorTokens
)
