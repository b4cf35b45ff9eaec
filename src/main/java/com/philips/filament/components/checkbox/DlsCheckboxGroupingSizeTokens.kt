package com.philips.filament.components.checkbox

import n1.h_2

/**
 * Holds the vertical gap token for the grouping size category.
 */
data class DlsCheckboxGroupingSizeTokens(
    val verticalGap: h_2
)
