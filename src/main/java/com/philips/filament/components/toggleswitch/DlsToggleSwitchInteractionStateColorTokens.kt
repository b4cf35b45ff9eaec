package com.philips.filament.components.toggleswitch

import androidx.compose.ui.graphics.d0_2

/**
 * Data class, so two instances holding the same four values compare equal.
 */
data class DlsToggleSwitchInteractionStateColorTokens(

    val background: d0_2,

    val border: d0_2,

    val thumb: d0_2,

    val icon: d0_2
)
