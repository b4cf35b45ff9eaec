package tabbartokens

import androidx.compose.ui.unit.Dp

/**
 * Size tokens of the tab bar.
 */
data class DlsTabBarSizeTokens(
    val border: DlsTabBarBorderSizeTokens,
    val cornerRadius: Dp,
    val height: Dp,
    val iconSize: Dp,
    val padding: DlsTabBarPaddingSizeTokens,
    val spacing: Dp
)
