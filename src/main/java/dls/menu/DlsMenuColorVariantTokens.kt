/*
 * Holds the four colors one menu state uses for its parts.
 */
package dls.menu

import androidx.compose.ui.graphics.Color

internal data class DlsMenuColorVariantTokens(
    val background: Color,
    val textIcon: Color,
    val checkmark: Color,
    val border: Color
)
