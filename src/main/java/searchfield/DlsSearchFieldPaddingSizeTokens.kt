/*
 * Holds the search field's left, right and vertical padding as Dp values.
 */
package searchfield

import androidx.compose.ui.unit.Dp

internal data class DlsSearchFieldPaddingSizeTokens (
    val left: Dp,
    val right: Dp,
    val vertical: Dp
)
