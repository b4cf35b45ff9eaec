package card

/**
 * Color tokens of the card.
 */
data class CardColorTokens(
    val primary: CardVariantColorTokens,
    val secondary: CardVariantColorTokens,
    val tertiary: CardVariantColorTokens
)
