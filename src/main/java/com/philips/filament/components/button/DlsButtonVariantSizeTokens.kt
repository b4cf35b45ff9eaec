package com.philips.filament.components.button

import androidx.compose.ui.unit.Dp

/**
 * Button size tokens for a specific variant (regular, dense)
 */
data class DlsButtonVariantSizeTokens(
    val height: Dp,
    val padding: DlsButtonPaddingSizeTokens,
    val textIconMargin: Dp,
    val cornerRadius: Dp,
    val borderWidth: Dp,
    val outlineGap: Dp
)
