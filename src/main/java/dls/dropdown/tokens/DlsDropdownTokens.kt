package dls.dropdown.tokens

/**
 * Aggregated dropdown token set.
 */
data class DlsDropdownTokens(
    val color: DlsDropdownColorTokens,
    val size: DlsDropdownSizeTokens,
    val typography: DlsDropdownTypographyTokens,
)
