/*
 * Padding tokens with a single Dp value, the nested left padding.
 */
package com.philips.filament.components.checkbox

import androidx.compose.ui.unit.Dp

data class DlsCheckboxPaddingSizeTokens(
    val nestedLeft: Dp
)
