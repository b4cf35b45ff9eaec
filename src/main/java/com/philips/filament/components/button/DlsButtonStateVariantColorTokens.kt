package com.philips.filament.components.button

import androidx.compose.ui.graphics.Color

/**
 * Button color tokens for a specific state within a variant
 */
data class DlsButtonStateVariantColorTokens(
    val background: Color,
    val content: Color,
    val border: Color,
    val componentOpacity: Float = 1f
)
