/*
 * Holds the colour that DlsDivider passes to Divider as its line colour.
 */
package com.philips.filament.components.divider

import androidx.compose.ui.graphics.Color

data class DlsDividerColorTokens(
    val background: Color
)
