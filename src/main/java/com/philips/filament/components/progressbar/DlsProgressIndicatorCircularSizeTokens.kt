/*
 * Diameter and stroke thickness that DlsSpinner applies to its circular indicator.
 */
package com.philips.filament.components.progressbar

import androidx.compose.ui.unit.Dp

data class DlsProgressIndicatorCircularSizeTokens(
    val diameter: Dp,
    val thickness: Dp
)
