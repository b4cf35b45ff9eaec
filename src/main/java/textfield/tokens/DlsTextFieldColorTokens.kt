package textfield.tokens

/**
 * DLS TextField color tokens.
 *
 * This is the internal class API for all DLS TextField color tokens.
 */
internal data class DlsTextFieldColorTokens(
    val default: DlsTextFieldInteractionStateColorTokens,
    val hover: DlsTextFieldInteractionStateColorTokens,
    val active: DlsTextFieldInteractionStateColorTokens,
    val focused: DlsTextFieldInteractionStateColorTokens,
    val validated: DlsTextFieldInteractionStateColorTokens,
    val readOnly: DlsTextFieldInteractionStateColorTokens,
    val selection: DlsTextFieldSelectionColorTokens
)
