/*
 * Bundles the color, size and typography groups into one complete card token set.
 */
package ralvitia

internal data class DlsCardTokens(
    val color: DlsCardColorTokens,
    val size: DlsCardSizeTokens,
    val typography: DlsCardTypographyTokens
)
