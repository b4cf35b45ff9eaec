package tabbartokens

import androidx.compose.ui.graphics.Color

/**
 * Item color tokens of the tab bar.
 */
data class DlsTabBarItemColorTokens(
    val background: Color,
    val icon: Color,
    val outline: Color,
    val selected: Color,
    val text: Color
)
