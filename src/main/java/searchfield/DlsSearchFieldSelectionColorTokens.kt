/*
 * Holds the background and handle colors for selected text in the search field.
 */
package searchfield

import androidx.compose.ui.graphics.Color

internal data class DlsSearchFieldSelectionColorTokens (
    val background: Color,
    val handle: Color
)
