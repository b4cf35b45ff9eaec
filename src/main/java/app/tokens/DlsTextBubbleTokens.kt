/*
 * Groups a text bubble's size, color and typography tokens into one value.
 */
package app.tokens

internal data class DlsTextBubbleTokens(
    val size: DlsTextBubbleSizeTokens,
    val color: DlsTextBubbleColorTokens,
    val typography: DlsTextBubbleTypographyTokens,
)
