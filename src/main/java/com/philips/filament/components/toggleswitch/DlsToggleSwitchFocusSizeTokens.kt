/*
 * Holds the two dp sizes that shape the switch's focus indicator.
 */
package com.philips.filament.components.toggleswitch

import androidx.compose.ui.unit.Dp

data class DlsToggleSwitchFocusSizeTokens(

    val outline: Dp,

    val gap: Dp
)
