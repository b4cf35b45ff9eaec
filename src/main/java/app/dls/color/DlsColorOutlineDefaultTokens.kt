/*
 * Holds two focus outline colors, a regular one and an inverted one.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorOutlineDefaultTokens(
    val focus: Color,
    val focusInverted: Color,
)
