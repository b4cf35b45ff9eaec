/*
 * The colors a card draws for its surface, outline, text and chevron.
 */
package ralvitia

import androidx.compose.ui.graphics.Color

internal data class DlsCardColorTokens(
    val background: Color,
    val border: Color,
    val headline: Color,
    val supportingText: Color,
    val chevron: Color
)
