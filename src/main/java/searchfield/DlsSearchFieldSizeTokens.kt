/*
 * Holds the search field's height, padding tokens, horizontal gap, corner radius and border width.
 */
package searchfield

import androidx.compose.ui.unit.Dp

internal data class DlsSearchFieldSizeTokens (
    val height: Dp,
    val padding: DlsSearchFieldPaddingSizeTokens,
    val horizontalGap: Dp,
    val cornerRadius: Dp,
    val border: Dp
)
