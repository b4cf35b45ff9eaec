package tabbartokens

import androidx.compose.ui.unit.Dp

/**
 * Border size tokens of the tab bar.
 */
data class DlsTabBarBorderSizeTokens(
    val top: Dp,
    val bottom: Dp
)
