/*
 * Horizontal and top padding, in Dp, for the bottom tab bar.
 */
package ui.dls.tokens

import androidx.compose.ui.unit.Dp

data class DlsBottomTabBarPaddingSizeTokens(
    val horizontal: Dp,
    val top: Dp,
)
