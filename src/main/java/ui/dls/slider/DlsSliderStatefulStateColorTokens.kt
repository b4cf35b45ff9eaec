/*
 * Holds the active track, thumb fill and thumb border colours for one interaction state.
 */
package ui.dls.slider

import androidx.compose.ui.graphics.Color

internal data class DlsSliderStatefulStateColorTokens(
    val activeTrack: Color,
    val thumbBackground: Color,
    val thumbBorder: Color
)
