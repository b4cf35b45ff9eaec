/*
 * Groups checkbox colors: unselected and selected-indeterminate check colors, label colors, and
 * one outline Color.
 */
package com.philips.filament.components.checkbox

import androidx.compose.ui.graphics.Color

data class DlsCheckboxColorTokens(
    val unselected: DlsCheckboxCheckColorTokens,
    val selectedIndeterminate: DlsCheckboxCheckColorTokens,
    val label: DlsCheckboxLabelColorTokens,
    val outline: Color
)
