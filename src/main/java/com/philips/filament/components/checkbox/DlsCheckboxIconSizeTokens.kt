package com.philips.filament.components.checkbox

import app.dimensions.DlsFixedSize

/**
 * Icon size tokens of the checkbox.
 */
data class DlsCheckboxIconSizeTokens(
    val size: DlsFixedSize
)
