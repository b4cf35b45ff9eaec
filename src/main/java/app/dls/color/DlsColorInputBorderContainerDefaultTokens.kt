/*
 * Holds input border colors for the default, hover and active states.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorInputBorderContainerDefaultTokens(
    val default: Color,
    val hover: Color,
    val active: Color,
)
