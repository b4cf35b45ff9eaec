/*
 * Holds one Dp value, the vertical gap for checkbox grouping.
 */
package com.philips.filament.components.checkbox

import androidx.compose.ui.unit.Dp

data class DlsCheckboxGroupingSizeTokens(
    val verticalGap: Dp
)
