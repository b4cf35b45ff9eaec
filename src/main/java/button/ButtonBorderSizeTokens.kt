package button

import androidx.compose.ui.unit.Dp

/**
 * Border size tokens of the button.
 */
data class ButtonBorderSizeTokens(
    val selected: Dp,
    val unselected: Dp
)
