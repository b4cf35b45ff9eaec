package textfield.tokens

import app.dimensions.DlsFixedSize

/**
 * DLS TextField icon size tokens.
 *
 * @property dimension fixed size of the icon in the text field button.
 */
internal data class DlsTextFieldIconTokens(
    val dimension: DlsFixedSize,
)
