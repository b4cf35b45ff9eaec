package tabbartokens

import androidx.compose.ui.graphics.Color

/**
 * Color tokens of the tab bar.
 */
data class DlsTabBarColorTokens(
    val background: Color,
    val bottomBorder: Color,
    val selectedTab: DlsTabBarItemColorTokens,
    val unselectedTab: DlsTabBarItemColorTokens,
    val indicator: DlsTabBarIndicatorColorTokens
)
