package com.philips.filament.components.toggleswitch

/**
 * Toggle switch DLS theme tokens description.
 */
data class DlsToggleSwitchCheckStateColorTokens(
    val default: DlsToggleSwitchInteractionStateColorTokens,
    val hover: DlsToggleSwitchInteractionStateColorTokens,
    val active: DlsToggleSwitchInteractionStateColorTokens,
)
