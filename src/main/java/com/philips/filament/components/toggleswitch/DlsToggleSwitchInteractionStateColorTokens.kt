/*
 * Groups the four colors that paint the switch in one interaction state.
 */
package com.philips.filament.components.toggleswitch

import androidx.compose.ui.graphics.Color

data class DlsToggleSwitchInteractionStateColorTokens(

    val background: Color,

    val border: Color,

    val thumb: Color,

    val icon: Color
)
