/*
 * Holds a button's inner spacing as one horizontal and one vertical Dp.
 */
package com.philips.filament.components.button

import androidx.compose.ui.unit.Dp

data class DlsButtonPaddingSizeTokens(
    val horizontal: Dp,
    val vertical: Dp
)
