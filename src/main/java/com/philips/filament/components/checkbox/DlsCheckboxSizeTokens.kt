/*
 * Top-level checkbox size tokens, combining four Dp measures with the nested outline, padding,
 * grouping and icon token groups in one value.
 */
package com.philips.filament.components.checkbox

import androidx.compose.ui.unit.Dp

data class DlsCheckboxSizeTokens
(
    val height: Dp,
    val horizontalGap: Dp,
    val cornerRadius: Dp,
    val borderWidth: Dp,
    val outline: DlsCheckboxOutlineSizeTokens,
    val padding: DlsCheckboxPaddingSizeTokens,
    val grouping: DlsCheckboxGroupingSizeTokens,
    val icon: DlsCheckboxIconSizeTokens
)
