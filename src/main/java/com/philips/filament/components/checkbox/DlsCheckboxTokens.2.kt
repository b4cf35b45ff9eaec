package com.philips.filament.components.checkbox

/**
 * Root checkbox token bundle grouping the colour, size and typography tokens.
 */
data class DlsCheckboxTokens(
    val color: DlsCheckboxColorTokens,
    val size: DlsCheckboxSizeTokens,
    val typography: DlsCheckboxTypographyTokens
)
