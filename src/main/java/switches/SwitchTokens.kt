package switches

/**
 * Size, typography and color tokens of the switch.
 */
data class SwitchTokens(
    val sizeTokens: SwitchSizeTokens,
    val typographyTokens: SwitchTypographyTokens,
    val colorTokens: SwitchColorTokens
)
