/*
 * Bundles the toggle switch's color token sets for the off state, the on state and focus.
 */
package com.philips.filament.components.toggleswitch

data class DlsToggleSwitchColorTokens(

    val off: DlsToggleSwitchCheckStateColorTokens,

    val on: DlsToggleSwitchCheckStateColorTokens,

    val focus: DlsToggleSwitchFocusColorTokens
)
