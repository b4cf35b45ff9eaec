package chip

import androidx.compose.ui.text.TextStyle

/**
 * Typography tokens of the chip.
 */
data class ChipTypographyTokens(
    val style: TextStyle
)
