/*
 * Provides top navigation tokens through a composition local. Its fallback leaves every color and
 * size unspecified and every text style at its default, so a theme has to provide real values.
 */
package com.philips.filament.components.topnavigation

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.unit.Dp

import jalnemex.DlsTopNavigationColorTokens
import jalnemex.DlsTopNavigationSizeTokens
import jalnemex.DlsTopNavigationTokens
import jalnemex.DlsTopNavigationTypographyTokens

/**
 * The default lambda runs lazily, so pointing at the default declared below is fine;
 * compositionLocalOf recomposes only readers when the value changes.
 */
internal val LocalTopNavigationTokens = compositionLocalOf { DefaultTopNavigationTokens }

/**
 * Every color and dp is Unspecified, so unprovided readers get no concrete styling.
 */
private val DefaultTopNavigationTokens =
    DlsTopNavigationTokens(
        color = DlsTopNavigationColorTokens(
            background = Color.Unspecified,
            icon = Color.Unspecified,
            border = Color.Unspecified,
            title = Color.Unspecified,
            subtitle = Color.Unspecified,
        ),
        size = DlsTopNavigationSizeTokens(
            padding = Dp.Unspecified,
            gap = Dp.Unspecified,
            cornerRadius = Dp.Unspecified,
        ),
        typography = DlsTopNavigationTypographyTokens(
            smallTitle = TextStyle.Default,
            largeTitle = TextStyle.Default,
            subtitle = TextStyle.Default,
        )
    )
