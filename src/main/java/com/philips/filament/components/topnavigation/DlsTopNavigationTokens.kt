package com.philips.filament.components.topnavigation

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.d0_2
import androidx.compose.ui.text.a0_2

import n1.h_2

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
            background = d0_2.b.e(),
            icon = d0_2.b.e(),
            hamburger = d0_2.b.e(),
            title = d0_2.b.e(),
            chevron = d0_2.b.e(),
        ),
        size = TopNavigationSizeTokens(
            height = h_2.c.b(),
            iconWidth = h_2.c.b(),
            navigationGap = h_2.c.b(),
        ),
        typography = TopNavigationTypographyTokens(
            title = a0_2.d.a(),
            accessory = a0_2.d.a(),
            optionalTitle = a0_2.d.a(),
        )
    )
