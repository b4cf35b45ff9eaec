package button

import androidx.compose.ui.graphics.Color

/**
 * State color tokens of the button.
 */
data class ButtonStateColorTokens(
    val defaultContainer: Color,
    val defaultContent: Color,
    val pressedContent: Color,
    val disableContainer: Color,
    val disableContent: Color
)
