package com.philips.filament.components.button

import androidx.compose.ui.text.TextStyle

/**
 * Typography tokens of the button.
 */
data class DlsButtonTypographyTokens(
    val text: TextStyle
)
