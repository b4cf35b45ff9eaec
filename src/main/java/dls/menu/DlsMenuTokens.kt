/*
 * Bundles the color, size and typography token sets for a menu.
 */
package dls.menu

internal data class DlsMenuTokens(
    val color: DlsMenuColorTokens,
    val size: DlsMenuSizeTokens,
    val typography: DlsMenuTypographyTokens
)
