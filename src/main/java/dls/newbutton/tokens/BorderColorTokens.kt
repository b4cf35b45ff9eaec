/*
 * Holds border color sets for each style, while quietOutline is a single color with no hover or
 * active variant.
 */
package dls.newbutton.tokens

import androidx.compose.ui.graphics.Color

data class BorderColorTokens(
    val primary: ColorVariantsTokens,
    val outline: ColorVariantsTokens,
    val quiet: ColorVariantsTokens,
    val quietOutline: Color
) {
    override fun toString(): String =
        "DlsNewButtonBorderColorTokens(primary=$primary, outline=$outline, quiet=$quiet, quietOutline=$quietOutline)"
}
