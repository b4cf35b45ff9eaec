/*
 * Holds one color for each state: default, hover and active. toString prints defaultColor under
 * the name default.
 */
package dls.newbutton.tokens

import androidx.compose.ui.graphics.Color

data class ColorVariantsTokens(
    val defaultColor: Color,
    val hover: Color,
    val active: Color
) {
    override fun toString(): String =
        "DlsNewButtonColorVariantsTokens(default=$defaultColor, hover=$hover, active=$active)"
}
