/*
 * DlsDivider uses height as line thickness and cornerRadius for clipping.
 */
package com.philips.filament.components.divider

import androidx.compose.ui.unit.Dp

data class DlsDividerHorizontalSizeTokens(
    val height: Dp,
    val width: Float,
    val cornerRadius: Dp
)
