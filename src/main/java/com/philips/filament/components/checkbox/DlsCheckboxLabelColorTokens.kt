/*
 * Label color tokens holding only one Color, for the enabled state.
 */
package com.philips.filament.components.checkbox

import androidx.compose.ui.graphics.Color

data class DlsCheckboxLabelColorTokens(
    val enabled: Color
)
