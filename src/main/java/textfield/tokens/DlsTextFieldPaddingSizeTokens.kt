package textfield.tokens

import androidx.compose.ui.unit.Dp

/**
 * DLS TextField layout padding size tokens.
 *
 * This is the internal class API for all DLS TextField layout size tokens.
 *
 * @property horizontal padding tokens are measured in dp (density independent pixels).
 *
 * @property vertical padding tokens are measured in dp (density independent pixels).
 */
internal data class DlsTextFieldPaddingSizeTokens(
    val horizontal: Dp,
    val vertical: Dp
)
