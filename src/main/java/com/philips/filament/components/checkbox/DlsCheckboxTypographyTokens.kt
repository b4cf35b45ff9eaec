package com.philips.filament.components.checkbox

import androidx.compose.ui.text.a0_2

/**
 * Typography group wrapping a single text style of type a0_2.
 */
data class DlsCheckboxTypographyTokens(
    val textStyle: a0_2
)
