package card

import androidx.compose.ui.unit.Dp

/**
 * Size tokens of the card.
 */
data class CardSizeTokens(
    val height: Dp,
    val paddingSizeTokens: CardPaddingSizeTokens,
    val topBarHeight: Dp,
    val topPadding: Dp,
    val buttonCornerRadius: Dp,
    val borderSize: CardBorderSizeTokens
)
