/*
 * Bundles the size, typography and colour tokens into one about page theme.
 */
package app.about

data class DlsAboutPageTokens(
    val size: DlsAboutPageSizeTokens,
    val typography: DlsAboutPageTypographyTokens,
    val color: DlsAboutPageColorTokens,
)
