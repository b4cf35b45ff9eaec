/*
 * Holds one state's background and border colors, plus separate unfilled and filled text and icon
 * colors.
 */
package searchfield

import androidx.compose.ui.graphics.Color

internal data class DlsSearchFieldStateColorTokens (
    val background: Color,
    val border: Color,
    val unfilled: DlsSearchFieldFillStateColorTokens,
    val filled: DlsSearchFieldFillStateColorTokens,
)
