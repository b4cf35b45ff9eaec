/*
 * Vertical padding dimension, grouped under the indicator size tokens.
 */
package com.philips.filament.components.progressbar

import androidx.compose.ui.unit.Dp

data class DlsProgressIndicatorPaddingSizeTokens(val vertical: Dp)
