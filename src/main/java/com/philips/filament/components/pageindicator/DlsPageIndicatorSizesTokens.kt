/*
 * Holds the dot and dash sizes and spacing, plus one corner radius that both variants share.
 */
package com.philips.filament.components.pageindicator

import androidx.compose.ui.unit.Dp

data class DlsPageIndicatorSizesTokens(
    val dotSize: Dp,
    val spaceBetweenDot: Dp,
    val radius: Dp,
    val dashHeight: Dp,
    val dashWidthSmall: Dp,
    val dashWidthHuge: Dp,
    val spaceBetweenDash: Dp
)
