/*
 * Holds the text and icon colors for one fill state of the search field.
 */
package searchfield

import androidx.compose.ui.graphics.Color

internal data class DlsSearchFieldFillStateColorTokens (
    val text: Color,
    val icon: Color
)
