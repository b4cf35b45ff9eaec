package com.philips.filament.components.toggleswitch

/**
 * Root token set, so colors and sizes are replaced together as one value.
 */
data class DlsToggleSwitchTokens(

    val color: DlsToggleSwitchColorTokens,

    val size: DlsToggleSwitchSizeTokens
)
