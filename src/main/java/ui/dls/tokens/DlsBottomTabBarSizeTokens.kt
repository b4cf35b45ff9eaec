/*
 * Bottom tab bar dimensions in Dp, with padding nested as its own token group.
 */
package ui.dls.tokens

import androidx.compose.ui.unit.Dp

data class DlsBottomTabBarSizeTokens(
    val padding: DlsBottomTabBarPaddingSizeTokens,

    val cornerRadius: Dp,

    val dividerHeight: Dp,

    val indication: Dp,
)
