/*
 * Bottom tab bar surface and border colors, plus separate color sets for default and active tabs.
 */
package ui.dls.tokens

import androidx.compose.ui.graphics.Color

data class DlsBottomTabBarColorTokens(
    val surface: Color,

    val border: Color,

    val default: DlsBottomTabBarStateColorTokens,

    val active: DlsBottomTabBarStateColorTokens,
)
