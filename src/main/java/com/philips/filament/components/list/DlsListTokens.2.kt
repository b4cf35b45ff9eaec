package com.philips.filament.components.list

/**
 * Groups color, size and typography; copy() can replace one group and keep the others.
 */
data class DlsListTokens(
    val color: DlsListColorTokens,
    val size: DlsListSizeTokens,
    val typography: DlsListTypographyTokens
)
