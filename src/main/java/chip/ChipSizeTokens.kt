package chip

import androidx.compose.ui.unit.Dp

/**
 * Size tokens of the chip.
 */
data class ChipSizeTokens(
    val height: Dp,
    val iconContainerSize: Dp,
    val iconSize: Dp
)
