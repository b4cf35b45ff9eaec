/*
 * Holds the fill colors for the selected page box and the other boxes.
 */
package com.philips.filament.components.pageindicator

import androidx.compose.ui.graphics.Color

data class DlsPageIndicatorColorTokens(
    val selected: Color,
    val unselected: Color
)
