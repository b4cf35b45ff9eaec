/*
 * Background, border and dot colors for one selection-and-interaction combination.
 */
package com.philips.filament.components.radiobutton

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class DlsRadioButtonInteractionStateColorTokens(
  val background: Color,
  val border: Color,
  val dot: Color
)
