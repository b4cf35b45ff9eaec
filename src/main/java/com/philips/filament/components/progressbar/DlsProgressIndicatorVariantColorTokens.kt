/*
 * Track, progress and buffer colors for one indicator shape and variant; DlsSpinner draws with
 * progressBar.
 */
package com.philips.filament.components.progressbar

import androidx.compose.ui.graphics.Color

data class DlsProgressIndicatorVariantColorTokens(
    val track: Color,
    val progressBar: Color,
    val bufferProgressBar: Color
)
