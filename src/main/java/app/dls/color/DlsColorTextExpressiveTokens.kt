/*
 * Holds default, hover and active colors for expressive text.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorTextExpressiveTokens(
    val default: Color,
    val hover: Color,
    val active: Color
)
