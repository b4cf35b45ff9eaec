package button

import androidx.compose.ui.unit.Dp

/**
 * Size tokens of the button.
 */
data class ButtonSizeTokens(
    val height: Dp,
    val paddingSize: ButtonPaddingSizeTokens,
    val iconSize: Dp,
    val iconIndentSize: Dp,
    val cornerRadiusBig: Dp,
    val borderSize: ButtonBorderSizeTokens
)
