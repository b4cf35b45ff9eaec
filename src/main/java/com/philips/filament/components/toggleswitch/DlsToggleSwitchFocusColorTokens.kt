/*
 * Holds the one color used for the switch's focus outline.
 */
package com.philips.filament.components.toggleswitch

import androidx.compose.ui.graphics.Color

data class DlsToggleSwitchFocusColorTokens(val outline: Color)
