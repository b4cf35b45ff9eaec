/*
 * Groups search field colors for default, hover, active and focused states, plus selection colors.
 */
package searchfield

internal data class DlsSearchFieldColorTokens (
    val default: DlsSearchFieldStateColorTokens,
    val hover: DlsSearchFieldStateColorTokens,
    val active: DlsSearchFieldStateColorTokens,
    val focused: DlsSearchFieldStateColorTokens,
    val selection: DlsSearchFieldSelectionColorTokens
)
