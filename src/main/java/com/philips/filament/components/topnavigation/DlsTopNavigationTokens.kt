package com.philips.filament.components.topnavigation

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.unit.Dp

import jalnemex.TopNavigationColorTokens
import jalnemex.TopNavigationSizeTokens
import jalnemex.TopNavigationTokens
import jalnemex.TopNavigationTypographyTokens

/**
 * compositionLocalOf tracks reads, so a new provided value recomposes only readers; the default is
 * used only when nothing is provided higher in the tree.
 */
internal val LocalTopNavigationTokens = compositionLocalOf { DefaultTopNavigationTokens }

/**
 * Every slot of a type gets the same placeholder, so without a provider all colors, sizes and
 * styles match.
 */
private val DefaultTopNavigationTokens =
    TopNavigationTokens(
        color = TopNavigationColorTokens(
            background = Color.Unspecified,
            icon = Color.Unspecified,
            hamburger = Color.Unspecified,
            title = Color.Unspecified,
            chevron = Color.Unspecified,
        ),
        size = TopNavigationSizeTokens(
            height = Dp.Unspecified,
            iconWidth = Dp.Unspecified,
            navigationGap = Dp.Unspecified,
        ),
        typography = TopNavigationTypographyTokens(
            title = TextStyle.Default,
            accessory = TextStyle.Default,
            optionalTitle = TextStyle.Default,
        )
    )
