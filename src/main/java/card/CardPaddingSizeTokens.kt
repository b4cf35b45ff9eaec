package card

import androidx.compose.ui.unit.Dp

/**
 * Padding size tokens of the card.
 */
data class CardPaddingSizeTokens(
    val leadingContent: Dp,
    val radiusOfLinePadding: Dp,
    val contentPadding: Dp,
    val linkPadding: Dp
)
