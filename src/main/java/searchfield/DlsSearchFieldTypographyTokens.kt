/*
 * Holds the labelInput text style used by the search field tokens.
 */
package searchfield

import androidx.compose.ui.text.TextStyle

internal data class DlsSearchFieldTypographyTokens (
    val labelInput: TextStyle
)
