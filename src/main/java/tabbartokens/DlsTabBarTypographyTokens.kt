package tabbartokens

import androidx.compose.ui.text.TextStyle

/**
 * Typography tokens of the tab bar.
 */
data class DlsTabBarTypographyTokens(
    val label: TextStyle
)
