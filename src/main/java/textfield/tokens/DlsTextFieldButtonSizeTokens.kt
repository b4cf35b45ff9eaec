package textfield.tokens

import androidx.compose.ui.unit.Dp

/**
 * DLS TextField layout button size tokens.
 *
 * This is the internal class API for all DLS TextField layout size tokens.
 *
 * @property size tokens are measured in dp (density independent pixels).
 *
 * @property icon size tokens are measured in dp (density independent pixels).
 */
internal data class DlsTextFieldButtonSizeTokens(
    val size: Dp,
    val icon: DlsTextFieldIconTokens,
)
