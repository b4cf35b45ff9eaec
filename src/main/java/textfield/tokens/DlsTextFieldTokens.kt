package textfield.tokens

/**
 * DLS TextField design tokens.
 *
 * This class combines the three token types into one.
 *
 * @property color tokens for the text field.
 *
 * @property size tokens for the text field.
 *
 * @property typography tokens for the text field.
 */
internal data class DlsTextFieldTokens(
    val color: DlsTextFieldColorTokens,
    val size: DlsTextFieldSizeTokens,
    val typography: DlsTextFieldTypographyTokens
)
