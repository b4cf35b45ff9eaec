/*
 * Bundles the search field's color, size and typography tokens into one value.
 */
package searchfield

internal data class DlsSearchFieldTokens(
    val color: DlsSearchFieldColorTokens,
    val size: DlsSearchFieldSizeTokens,
    val typography: DlsSearchFieldTypographyTokens
)
