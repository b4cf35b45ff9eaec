/*
 * Top-level bottom tab bar token set combining color, size, typography and icon groups.
 */
package ui.dls.tokens

data class DlsBottomTabBarTokens(
    val color: DlsBottomTabBarColorTokens,

    val size: DlsBottomTabBarSizeTokens,

    val typography: DlsBottomTabBarTypographyTokens,

    val icon: DlsBottomTabBarIconTokens
)
