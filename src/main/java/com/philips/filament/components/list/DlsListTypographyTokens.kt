/*
 * Holds the four text styles a list uses for header, headline, overline and supporting text.
 */
package com.philips.filament.components.list

import androidx.compose.ui.text.TextStyle

data class DlsListTypographyTokens(
    val header: TextStyle,
    val headline: TextStyle,
    val overline: TextStyle,
    val supportingText: TextStyle
)
