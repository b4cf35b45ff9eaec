package com.philips.filament.components.button

import app.dimensions.DlsFixedSize

/**
 * Icon size tokens of the button.
 */
data class DlsButtonIconSizeTokens(
    val size: DlsFixedSize
)
