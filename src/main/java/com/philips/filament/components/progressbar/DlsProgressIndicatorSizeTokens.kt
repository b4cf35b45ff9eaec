/*
 * Groups the linear, circular and padding dimensions with a single corner radius; DlsSpinner reads
 * only the circular group.
 */
package com.philips.filament.components.progressbar

import androidx.compose.ui.unit.Dp

data class DlsProgressIndicatorSizeTokens(
    val linear: DlsProgressIndicatorLinearSizeTokens,
    val circular: DlsProgressIndicatorCircularSizeTokens,
    val padding: DlsProgressIndicatorPaddingSizeTokens,
    val cornerRadius: Dp
)
