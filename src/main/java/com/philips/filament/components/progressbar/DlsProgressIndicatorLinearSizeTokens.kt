/*
 * Height dimension for the linear indicator, grouped under the size tokens.
 */
package com.philips.filament.components.progressbar

import androidx.compose.ui.unit.Dp

data class DlsProgressIndicatorLinearSizeTokens(val height: Dp)
