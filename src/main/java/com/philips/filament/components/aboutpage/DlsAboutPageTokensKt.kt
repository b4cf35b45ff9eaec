/*
 * Supplies the about page's design tokens through a composition local. Its default is a token set
 * with unspecified dimensions and color and default text styles, so a provider higher in the tree
 * must supply real values.
 */
@file:JvmName("DlsAboutPageTokensKt")

package com.philips.filament.components.aboutpage

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.about.DlsAboutPageColorTokens
import app.about.DlsAboutPageSizeTokens
import app.about.DlsAboutPageTokens
import app.about.DlsAboutPageTypographyTokens

/**
 * compositionLocalOf tracks reads, so providing a new value recomposes only the composables that
 * read it.
 */
val LocalAboutPageTokens = compositionLocalOf<DlsAboutPageTokens> { tokens }

internal val tokens = DlsAboutPageTokens(
    DlsAboutPageSizeTokens(
        Dp.Unspecified,
        Dp.Unspecified,
        Dp.Unspecified,
    ),
    DlsAboutPageTypographyTokens(
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
    ),
    DlsAboutPageColorTokens(
        Color.Unspecified,
    ),
)
