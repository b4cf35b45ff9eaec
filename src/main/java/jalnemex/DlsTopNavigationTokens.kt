package jalnemex

/**
 * Bundles color, size and typography tokens into one top navigation theme.
 */
data class DlsTopNavigationTokens(
    val color: DlsTopNavigationColorTokens,
    val size: DlsTopNavigationSizeTokens,
    val typography: DlsTopNavigationTypographyTokens
)
