/*
 * Label text colors; only an enabled color is defined.
 */
package com.philips.filament.components.radiobutton

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class DlsRadioButtonLabelColorTokens(
  val enabled: Color
)
