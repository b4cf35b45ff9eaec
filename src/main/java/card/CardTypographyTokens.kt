package card

import androidx.compose.ui.text.TextStyle

/**
 * Typography tokens of the card.
 */
data class CardTypographyTokens(
    val linkContent: TextStyle
)
