/*
 * Holds button dimensions in Dp: height, border, radius, horizontal spacing, left and right
 * padding, and the focusBorder and focusRadius pair.
 */
package dls.newbutton.tokens

import androidx.compose.ui.unit.Dp

data class SizeTokens(
    val height: Dp,
    val border: Dp,
    val radius: Dp,
    val hSpacing: Dp,
    val paddingLeft: Dp,
    val paddingRight: Dp,
    val focusBorder: Dp,
    val focusRadius: Dp
) {
    /**
     * The two concatenated literals still produce a single line.
     */
    override fun toString(): String =
        "DlsNewButtonSizeTokens(height=$height, border=$border, radius=$radius, hSpacing=$hSpacing, " +
            "paddingLeft=$paddingLeft, paddingRight=$paddingRight, focusBorder=$focusBorder, focusRadius=$focusRadius)"
}
