/*
 * Top-level bundle of the size, color and typography tokens for one button.
 */
package dls.newbutton.tokens

data class ButtonTokens(
    val size: SizeTokens,
    val color: ButtonColorTokens,
    val typography: TypographyTokens
) {
    override fun toString(): String =
        "DlsNewButtonTokens(size=$size, color=$color, typography=$typography)"
}
