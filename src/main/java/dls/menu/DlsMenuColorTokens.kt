/*
 * Groups menu colors: default and active variant sets plus hover.
 */
package dls.menu

import androidx.compose.ui.graphics.Color

internal data class DlsMenuColorTokens(
    val default: DlsMenuColorVariantTokens,
    val active: DlsMenuColorVariantTokens,
    val hover: Color
)
