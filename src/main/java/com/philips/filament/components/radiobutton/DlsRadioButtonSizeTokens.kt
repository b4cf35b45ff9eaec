/*
 * Holds the size measurements of a radio button, including a nested outline size group.
 */
package com.philips.filament.components.radiobutton

import androidx.compose.ui.unit.Dp

data class DlsRadioButtonSizeTokens(
    val height: Dp,
    val width: Dp,
    val cornerRadius: Dp,
    val dot: Dp,
    val border: Dp,
    val gap: Dp,
    val outline: DlsRadioButtonOutlineSizeTokens
)
