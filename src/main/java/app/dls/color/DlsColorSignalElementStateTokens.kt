/*
 * Holds default, hover and active colors for one signal element kind.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorSignalElementStateTokens(
    val default: Color,
    val hover: Color,
    val active: Color
)
