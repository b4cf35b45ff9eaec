package card

import androidx.compose.ui.unit.Dp

/**
 * Border size tokens of the card.
 */
data class CardBorderSizeTokens(
    val widthNormal: Dp,
    val widthThick: Dp
)
