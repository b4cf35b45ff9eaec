package com.philips.filament.components.checkbox

import androidx.compose.ui.text.TextStyle

/**
 * Typography group wrapping a single text style of type TextStyle.
 */
data class DlsCheckboxTypographyTokens(
    val textStyle: TextStyle
)
