package tabbartokens

import androidx.compose.ui.unit.Dp

/**
 * Padding size tokens of the tab bar.
 */
data class DlsTabBarPaddingSizeTokens(
    val horizontal: Dp,
    val vertical: Dp
)
