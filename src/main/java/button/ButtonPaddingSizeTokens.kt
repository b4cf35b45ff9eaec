package button

import androidx.compose.ui.unit.Dp

/**
 * Padding size tokens of the button.
 */
data class ButtonPaddingSizeTokens(
    val leading: Dp,
    val trailing: Dp
)
