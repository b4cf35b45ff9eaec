package switches

import androidx.compose.ui.text.TextStyle

/**
 * Typography tokens of the switch.
 */
data class SwitchTypographyTokens(
    val labelTextStyle: TextStyle
)
