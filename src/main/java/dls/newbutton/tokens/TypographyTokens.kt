package dls.newbutton.tokens

import androidx.compose.ui.text.a0_2
import app.dimensions.DlsFixedSize

data class TypographyTokens(
    val text: a0_2,
    val icon: DlsFixedSize
) {
    /**
     * Prints the DlsNewButton-prefixed name; text and icon keep their own formats.
     */
    override fun toString(): String =
        "DlsNewButtonTypographyTokens(text=$text, icon=$icon)"
}
