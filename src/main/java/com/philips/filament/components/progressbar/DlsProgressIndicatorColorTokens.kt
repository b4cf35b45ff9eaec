/*
 * Pairs the linear and circular color sets for one variant; DlsSpinner reads only the circular
 * set.
 */
package com.philips.filament.components.progressbar

data class DlsProgressIndicatorColorTokens(
    val linear: DlsProgressIndicatorVariantColorTokens,
    val circular: DlsProgressIndicatorVariantColorTokens
)
