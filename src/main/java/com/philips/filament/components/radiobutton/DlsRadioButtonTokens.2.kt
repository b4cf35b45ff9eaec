package com.philips.filament.components.radiobutton

/**
 * Data class, so equality compares the color, size and typography sets by value.
 */
data class DlsRadioButtonTokens(
    val color: DlsRadioButtonColorTokens,
    val size: DlsRadioButtonSizeTokens,
    val typography: DlsRadioButtonTypographyTokens
)
