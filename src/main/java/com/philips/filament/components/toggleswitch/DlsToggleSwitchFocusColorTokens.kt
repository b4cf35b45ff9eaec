package com.philips.filament.components.toggleswitch

import androidx.compose.ui.graphics.d0_2

/**
 * Only the focus outline has a color; the gap size has none.
 */
data class DlsToggleSwitchFocusColorTokens(val outline: d0_2)
