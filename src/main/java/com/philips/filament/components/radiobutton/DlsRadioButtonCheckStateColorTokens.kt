/*
 * Groups one selection state's colors by interaction: idle (default), hovered and pressed
 * (active).
 */
package com.philips.filament.components.radiobutton

import androidx.compose.runtime.Immutable

@Immutable
data class DlsRadioButtonCheckStateColorTokens(
  val default: DlsRadioButtonInteractionStateColorTokens,
  val hover: DlsRadioButtonInteractionStateColorTokens,
  val active: DlsRadioButtonInteractionStateColorTokens
)
