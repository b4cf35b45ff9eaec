/*
 * Holds default, hover and active colors for a default support background container.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorSupportBackgroundContainerDefaultTokens(
    val default: Color,
    val hover: Color,
    val active: Color
)
