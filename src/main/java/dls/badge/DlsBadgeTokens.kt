/*
 * Top-level badge token set that bundles the colour, size and typography groups into one value.
 */
package dls.badge

data class DlsBadgeTokens(
    val color: DlsBadgeColorTokens,
    val size: DlsBadgeSizeTokens,
    val typography: DlsBadgeTypographyTokens
)
