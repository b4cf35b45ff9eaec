/*
 * Groups a button's color, size and typography tokens into one value.
 */
package com.philips.filament.components.button

data class DlsButtonTokens(
    val color: DlsButtonColorTokens,
    val size: DlsButtonSizeTokens,
    val typography: DlsButtonTypographyTokens
)
