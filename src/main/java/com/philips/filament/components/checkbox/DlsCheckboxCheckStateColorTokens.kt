/*
 * Color triple for one checkbox check state: background, border and checkmark.
 */
package com.philips.filament.components.checkbox

import androidx.compose.ui.graphics.Color

data class DlsCheckboxCheckStateColorTokens(
    val background: Color,
    val border: Color,
    val checkmark: Color
)
