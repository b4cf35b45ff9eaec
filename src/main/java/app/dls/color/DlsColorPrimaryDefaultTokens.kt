/*
 * Holds default, hover and active primary colors, reused for both primaryOn and primaryOff.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorPrimaryDefaultTokens(
    val default: Color,
    val hover: Color,
    val active: Color,
)
