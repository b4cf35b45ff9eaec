package com.philips.filament.components.toggleswitch

import app.dimensions.DlsFixedSize

/**
 * Shape tokens of the toggle switch.
 */
data class DlsToggleSwitchShapeTokens(
    val size: DlsFixedSize
)
