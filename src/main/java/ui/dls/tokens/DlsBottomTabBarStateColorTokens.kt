/*
 * Colors for one bottom tab bar state, used for both default and active entries.
 */
package ui.dls.tokens

import androidx.compose.ui.graphics.Color

data class DlsBottomTabBarStateColorTokens(
    val background: Color,

    val border: Color,

    val content: Color,

    val outline: Color,

    val indicationColor: Color
)
