package chip

/**
 * Size and typography tokens of the chip.
 */
data class ChipTokens(
    val size: ChipSizeTokens,
    val typography: ChipTypographyTokens
)
