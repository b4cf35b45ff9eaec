/*
 * Defines the tab bar's token bundle and a static composition local that returns a placeholder
 * instance when no provider is present. The data class groups colors, sizes and typography into
 * one value, and components read that value from LocalTabBarTokens. Because the local is static,
 * providing a new value recomposes the whole subtree below the provider rather than only the
 * composables that read it.
 */
package com.philips.filament.components.tabbar

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import tabbartokens.DlsTabBarBorderSizeTokens
import tabbartokens.DlsTabBarColorTokens
import tabbartokens.DlsTabBarIndicatorColorTokens
import tabbartokens.DlsTabBarItemColorTokens
import tabbartokens.DlsTabBarPaddingSizeTokens
import tabbartokens.DlsTabBarSizeTokens
import com.philips.filament.components.tabbar.DlsTabBarTokens
import tabbartokens.DlsTabBarTypographyTokens

/**
 * Every color here is Color.Unspecified, every size is Dp.Unspecified and the label is
 * TextStyle.Default, so selected and unselected tabs carry identical tokens, and a real set must
 * be provided for them to differ. Dp.Unspecified is NaN-backed, so arithmetic on these sizes
 * yields NaN.
 */
private val tabBarTokens = DlsTabBarTokens(
    colors = DlsTabBarColorTokens(
        background = Color.Unspecified,
        bottomBorder = Color.Unspecified,
        selectedTab = DlsTabBarItemColorTokens(
            background = Color.Unspecified,
            icon = Color.Unspecified,
            outline = Color.Unspecified,
            selected = Color.Unspecified,
            text = Color.Unspecified,
        ),
        unselectedTab = DlsTabBarItemColorTokens(
            background = Color.Unspecified,
            icon = Color.Unspecified,
            outline = Color.Unspecified,
            selected = Color.Unspecified,
            text = Color.Unspecified,
        ),
        indicator = DlsTabBarIndicatorColorTokens(color = Color.Unspecified
        )
    ),
    sizes = DlsTabBarSizeTokens(
        border = DlsTabBarBorderSizeTokens(
            top = Dp.Unspecified,
            bottom = Dp.Unspecified
        ),
        cornerRadius = Dp.Unspecified,
        height = Dp.Unspecified,
        iconSize = Dp.Unspecified,
        padding = DlsTabBarPaddingSizeTokens(
            horizontal = Dp.Unspecified,
            vertical = Dp.Unspecified
        ),
        spacing = Dp.Unspecified
    ),
    typography = DlsTabBarTypographyTokens(
        label = TextStyle.Default,
    )
)

// Falls back to the default tab bar tokens when nothing is provided.
internal val LocalTabBarTokens = staticCompositionLocalOf { tabBarTokens }

/**
 * Color, size and typography tokens of the tab bar component.
 */
data class DlsTabBarTokens(
    val colors: DlsTabBarColorTokens,
    val sizes: DlsTabBarSizeTokens,
    val typography: DlsTabBarTypographyTokens,
)
