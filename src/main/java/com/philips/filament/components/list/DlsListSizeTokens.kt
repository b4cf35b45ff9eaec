/*
 * Bundles list dimensions: the nested vertical padding, a horizontal gap and a corner radius.
 */
package com.philips.filament.components.list

import androidx.compose.ui.unit.Dp

data class DlsListSizeTokens(
    val padding: DlsListSizePaddingTokens,
    val horizontalGap: Dp,
    val cornerRadius: Dp
)
