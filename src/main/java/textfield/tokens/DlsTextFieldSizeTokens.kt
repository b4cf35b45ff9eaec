package textfield.tokens

import androidx.compose.ui.unit.Dp

/**
 * DLS TextField layout size tokens.
 *
 * This is the internal class API for all DLS TextField layout size tokens.
 *
 * @property height tokens are measured in dp (density independent pixels).
 *
 * @property horizontalGap gap tokens are measured in dp (density independent pixels).
 *
 * @property cornerRadius tokens are measured in dp (density independent pixels).
 *
 * @property border tokens are measured in dp (density independent pixels).
 *
 * @property padding tokens are measured in dp (density independent pixels).
 */
internal data class DlsTextFieldSizeTokens(
    val height: Dp,
    val padding: DlsTextFieldPaddingSizeTokens,
    val horizontalGap: Dp,
    val cornerRadius: Dp,
    val border: Dp,
    val button: DlsTextFieldButtonSizeTokens
)
