package switches

import androidx.compose.ui.unit.Dp

/**
 * Size tokens of the switch.
 */
data class SwitchSizeTokens(
    val iconSize: Dp,
    val iconGap: Dp,
    val thumbSmallHeight: Dp,
    val thumbSmallWidth: Dp,
    val thumbLargeHeight: Dp,
    val thumbLargeWidth: Dp,
    val trackGap: Dp
)
