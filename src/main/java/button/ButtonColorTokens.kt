package button

import androidx.compose.ui.graphics.Color

/**
 * Color tokens of the button.
 */
data class ButtonColorTokens(
    val container: Color,
    val content: Color,
    val primaryButton: ButtonStateColorTokens,
    val secondaryButton: ButtonStateColorTokens,
    val buttonIconCasual: ButtonIconColorTokens
)
