package com.philips.filament.components.radiobutton

import n1.h_2

/**
 * Data class, so copy() can override one dimension and keep the rest.
 */
data class DlsRadioButtonSizeTokens(
    val height: h_2,
    val width: h_2,
    val cornerRadius: h_2,
    val dot: h_2,
    val border: h_2,
    val gap: h_2,
    val outline: DlsRadioButtonOutlineSizeTokens
)
