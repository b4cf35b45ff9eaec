package card

import androidx.compose.ui.graphics.Color

/**
 * Variant color tokens of the card.
 */
data class CardVariantColorTokens(
    val surface: Color,
    val textContent: Color,
    val label: Color,
    val outline: Color,
    val linkContent: Color,
    val linkContentFocus: Color,
    val iconContent: Color,
    val shadow: Color
)
