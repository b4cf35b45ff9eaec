package com.philips.filament.components.toggleswitch

import n1.h_2

/**
 * Focus sizes; the matching outline color is in DlsToggleSwitchFocusColorTokens.
 */
data class DlsToggleSwitchFocusSizeTokens(

    val outline: h_2,

    val gap: h_2
)
