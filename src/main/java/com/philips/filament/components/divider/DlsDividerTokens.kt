/*
 * Groups the colour and size tokens that LocalDividerTokens supplies to DlsDivider.
 */
package com.philips.filament.components.divider

data class DlsDividerTokens(
    val color: DlsDividerColorTokens,
    val size: DlsDividerSizeTokens,
)
