/*
 * Bundles the background, border and label color groups with one standalone button color.
 */
package dls.newbutton.tokens

import androidx.compose.ui.graphics.Color

data class ButtonColorTokens(
    val background: BackgroundColorTokens,
    val border: BorderColorTokens,
    val label: LabelColorTokens,
    val button: Color
) {
    override fun toString(): String =
        "DlsNewButtonColorTokens(background=$background, border=$border, label=$label, button=$button)"
}
