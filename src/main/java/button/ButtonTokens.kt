package button

/**
 * Color, size and typography tokens of the button.
 */
data class ButtonTokens(
    val color: ButtonColorTokens,
    val size: ButtonSizeTokens,
    val typography: ButtonTypographyTokens
)
