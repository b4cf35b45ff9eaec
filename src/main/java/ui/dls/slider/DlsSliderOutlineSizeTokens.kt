/*
 * Holds the outline thickness and its gap, both in Dp.
 */
package ui.dls.slider

import androidx.compose.ui.unit.Dp

internal data class DlsSliderOutlineSizeTokens(
    val outline: Dp,
    val gap: Dp
)
