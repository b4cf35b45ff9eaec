package dls.dropdown.tokens

/**
 * Color token container for dropdown states.
 */
data class DlsDropdownColorTokens(
    val default: DlsDropdownColorVariantsTokens,
    val focused: DlsDropdownColorVariantsTokens,
    val error: DlsDropdownColorVariantsTokens,
)
