package switches

/**
 * Color tokens of the switch.
 */
data class SwitchColorTokens(
    val selectedColorTokens: SwitchColorVariantTokens,
    val unselectedColorTokens: SwitchColorVariantTokens,
    val disabledColorTokens: SwitchColorVariantTokens,
    val errorColorTokens: SwitchColorVariantTokens
)
