package com.philips.filament.components.checkbox

import n1.h_2

/**
 * Combines flat measurements with nested outline, padding, grouping and icon groups.
 */
data class DlsCheckboxSizeTokens
(
    val height: h_2,
    val horizontalGap: h_2,
    val cornerRadius: h_2,
    val borderWidth: h_2,
    val outline: DlsCheckboxOutlineSizeTokens,
    val padding: DlsCheckboxPaddingSizeTokens,
    val grouping: DlsCheckboxGroupingSizeTokens,
    val icon: DlsCheckboxIconSizeTokens
)
