package switches

import androidx.compose.ui.graphics.Color

/**
 * Color variant tokens of the switch.
 */
data class SwitchColorVariantTokens(
    val containerColor: Color,
    val outlineColor: Color,
    val labelColor: Color,
    val thumbColor: Color,
    val trackOutlineColor: Color,
    val trackErrorColor: Color
)
