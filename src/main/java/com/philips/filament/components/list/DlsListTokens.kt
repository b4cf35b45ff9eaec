/*
 * Declares the list component's token bundle and a composition local whose fallback is a
 * placeholder set. In that set every color and dimension is unspecified and every text style is
 * the default. Grouping the tokens into color, size and typography lets a single provider replace
 * the whole set.
 */
package com.philips.filament.components.list

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

val LocalListTokens = compositionLocalOf { listTokens }
val listTokens = DlsListTokens(
    color = DlsListColorTokens(
        background = Color.Unspecified,
        border = Color.Unspecified,
        header = Color.Unspecified,
        headlineIcon = Color.Unspecified,
        overline = Color.Unspecified,
        supportingText = Color.Unspecified),
    size = DlsListSizeTokens(
        padding = DlsListSizePaddingTokens(
            vertical = Dp.Unspecified),
        horizontalGap = Dp.Unspecified,
        cornerRadius = Dp.Unspecified),
    typography = DlsListTypographyTokens(
        header = TextStyle.Default,
        headline = TextStyle.Default,
        overline = TextStyle.Default,
        supportingText = TextStyle.Default))

/**
 * Because this is a data class, copy can override one group, such as color, and keep the other two
 * unchanged.
 */
data class DlsListTokens(
    val color: DlsListColorTokens,
    val size: DlsListSizeTokens,
    val typography: DlsListTypographyTokens
)
