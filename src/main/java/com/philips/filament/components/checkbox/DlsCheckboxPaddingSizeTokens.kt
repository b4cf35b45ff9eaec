package com.philips.filament.components.checkbox

import n1.h_2

/**
 * Padding group that holds only the nestedLeft inset value.
 */
data class DlsCheckboxPaddingSizeTokens(
    val nestedLeft: h_2
)
