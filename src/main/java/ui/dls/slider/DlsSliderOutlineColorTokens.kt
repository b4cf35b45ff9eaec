/*
 * Holds the slider outline colour for the focus state.
 */
package ui.dls.slider

import androidx.compose.ui.graphics.Color

internal data class DlsSliderOutlineColorTokens(
    val focus: Color
)
