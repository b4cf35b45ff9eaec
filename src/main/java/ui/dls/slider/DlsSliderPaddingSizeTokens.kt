/*
 * Holds the slider's vertical padding as a single Dp value.
 */
package ui.dls.slider

import androidx.compose.ui.unit.Dp

internal data class DlsSliderPaddingSizeTokens(
    val vertical: Dp
)
