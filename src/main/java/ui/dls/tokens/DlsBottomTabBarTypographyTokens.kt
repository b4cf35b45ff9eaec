package ui.dls.tokens

import androidx.compose.ui.text.TextStyle

/**
 * Typography tokens of the bottom tab bar.
 */
data class DlsBottomTabBarTypographyTokens(
    val label: TextStyle
)
