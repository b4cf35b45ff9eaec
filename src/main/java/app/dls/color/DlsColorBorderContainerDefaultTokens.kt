/*
 * Holds default container border colors, with input borders split into default, hover and active.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorBorderContainerDefaultTokens(
    val secondary: Color,
    val input: DlsColorInputBorderContainerDefaultTokens,
    val support: Color,
    val inverted: Color,
    val navigational: Color,
    val disabled: Color,
)
