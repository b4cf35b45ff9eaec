/*
 * Colors for unselected and selected buttons; provideColor picks border colors from these, with
 * outline and label colors carried alongside.
 */
package com.philips.filament.components.radiobutton

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class DlsRadioButtonColorTokens(
  val unselected: DlsRadioButtonCheckStateColorTokens,
  val selected: DlsRadioButtonCheckStateColorTokens,
  val outline: Color,
  val label: DlsRadioButtonLabelColorTokens
)
