package com.philips.filament.components.checkbox

import androidx.compose.ui.unit.Dp

/**
 * Outline measurements, width and gap, both using the same Dp type.
 */
data class DlsCheckboxOutlineSizeTokens(
    val width: Dp,
    val gap: Dp
)
