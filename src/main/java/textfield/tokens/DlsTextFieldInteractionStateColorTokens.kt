package textfield.tokens

import androidx.compose.ui.graphics.Color

/**
 * DLS TextField interaction state color group tokens.
 *
 * This is the internal class API for all DLS TextField Interaction State color group tokens.
 */
internal data class DlsTextFieldInteractionStateColorTokens(
    val background: Color,
    val border: Color,
    val hintIcon: Color,
    val inputIconLabel: Color,
    val helperText: Color
)
