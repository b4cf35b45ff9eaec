package button

import androidx.compose.ui.text.TextStyle

/**
 * Typography tokens of the button.
 */
data class ButtonTypographyTokens(
    val textStyle: TextStyle
)
