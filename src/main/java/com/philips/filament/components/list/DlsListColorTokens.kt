/*
 * Groups the six colors a list draws with into one value that compares by content.
 */
package com.philips.filament.components.list

import androidx.compose.ui.graphics.Color

data class DlsListColorTokens(
    val background: Color,
    val border: Color,
    val header: Color,
    val headlineIcon: Color,
    val overline: Color,
    val supportingText: Color
)
