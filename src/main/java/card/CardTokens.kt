package card

/**
 * Color, size and typography tokens of the card.
 */
data class CardTokens(
    val color: CardColorTokens,
    val size: CardSizeTokens,
    val typography: CardTypographyTokens
)
