package com.philips.filament.components.divider


/**
 * Size tokens of the divider.
 */
data class DlsDividerSizeTokens(
    val horizontal: DlsDividerHorizontalSizeTokens
)
