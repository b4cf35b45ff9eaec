package com.philips.filament.components.button

/**
 * Button color tokens for a specific variant (primary, secondary, etc.)
 */
data class DlsButtonVariantColorTokens(
    val default: DlsButtonStateVariantColorTokens,
    val hover: DlsButtonStateVariantColorTokens,
    val active: DlsButtonStateVariantColorTokens
)
