package tabbartokens

import androidx.compose.ui.graphics.Color

/**
 * Indicator color tokens of the tab bar.
 */
data class DlsTabBarIndicatorColorTokens(
    val color: Color
)
