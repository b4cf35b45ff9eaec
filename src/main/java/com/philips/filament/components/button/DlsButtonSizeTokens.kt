package com.philips.filament.components.button

/**
 * Button size tokens
 */
data class DlsButtonSizeTokens(
    val regular: DlsButtonVariantSizeTokens,
    val dense: DlsButtonVariantSizeTokens,
    val icon: DlsButtonIconSizeTokens
)
