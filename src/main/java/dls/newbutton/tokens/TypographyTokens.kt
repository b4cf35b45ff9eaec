/*
 * Pairs the label TextStyle with a DlsFixedSize for the icon.
 */
package dls.newbutton.tokens

import androidx.compose.ui.text.TextStyle
import app.dimensions.DlsFixedSize

data class TypographyTokens(
    val text: TextStyle,
    val icon: DlsFixedSize
) {
    override fun toString(): String =
        "DlsNewButtonTypographyTokens(text=$text, icon=$icon)"
}
