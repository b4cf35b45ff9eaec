/*
 * Holds the track, tick and label-icon colours that do not vary with hover or active state.
 */
package ui.dls.slider

import androidx.compose.ui.graphics.Color

internal data class DlsSliderStatelessEnDisabledColorTokens(
    val inactiveTrack: Color,
    val inactiveTicks: Color,
    val activeTicks: Color,
    val labelIcon: Color
)
