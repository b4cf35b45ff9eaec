/*
 * Holds the single text style used for menu option labels.
 */
package dls.menu

import androidx.compose.ui.text.TextStyle

internal data class DlsMenuTypographyTokens(
    val optionText: TextStyle
)
