package com.philips.filament.components.toggleswitch

import n1.h_2

/**
 * Icon sizing is a nested DlsToggleSwitchShapeTokens, not a single h_2.
 */
data class DlsToggleSwitchSizeTokens(

    val height: h_2,

    val width: h_2,

    val padding: h_2,

    val cornerRadius: h_2,

    val border: h_2,

    val focus: DlsToggleSwitchFocusSizeTokens,

    val icon: DlsToggleSwitchShapeTokens,
)
