package ratingstokens

import androidx.compose.ui.graphics.Color

/**
 * Colors of the rating items.
 */
data class RatingsColorTokens(
    val inactiveColor: Color,
    val activeColor: Color,
)
