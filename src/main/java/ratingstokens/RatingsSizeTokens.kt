package ratingstokens

import androidx.compose.ui.unit.Dp

/**
 * Sizes of the ratings component.
 */
data class RatingsSizeTokens(
    val padding: Dp,
    val iconTextSpacing: Dp,
    val size: Dp,
    val space: Dp,
)
