package com.philips.filament.components.checkbox

import n1.h_2

/**
 * Outline measurements, width and gap, both using the same h_2 type.
 */
data class DlsCheckboxOutlineSizeTokens(
    val width: h_2,
    val gap: h_2
)
