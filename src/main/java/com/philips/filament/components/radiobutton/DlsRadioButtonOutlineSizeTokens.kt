/*
 * Width and gap of a radio button's outline, in Dp.
 */
package com.philips.filament.components.radiobutton

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class DlsRadioButtonOutlineSizeTokens(
  val width: Dp,
  val gap: Dp
)
