package button

import androidx.compose.ui.graphics.Color

/**
 * Icon color tokens of the button.
 */
data class ButtonIconColorTokens(
    val iconColor: Color
)
