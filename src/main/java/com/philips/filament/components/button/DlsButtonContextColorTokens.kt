package com.philips.filament.components.button

import androidx.compose.ui.graphics.Color

/**
 * Button color tokens for a specific context (normal or inverted)
 */
data class DlsButtonContextColorTokens(
    val primary: DlsButtonVariantColorTokens,
    val secondary: DlsButtonVariantColorTokens,
    val tertiary: DlsButtonVariantColorTokens,
    val emphasis: DlsButtonVariantColorTokens,
    val outline: Color
)
