/*
 * Holds default, hover and active colors for a default state background container.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorStateBackgroundContainerDefaultTokens(
    val default: Color,
    val hover: Color,
    val active: Color
)
