@file:JvmName("DlsAboutPageTokensKt")

package com.philips.filament.components.aboutpage

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import yi.AboutPageColorTokens
import yi.AboutPageSizeTokens
import yi.AboutPageTokens
import yi.AboutPageTypographyTokens

/**
 * Supplies the default tokens below whenever no provider sets a value.
 */
val LocalAboutPageTokens = compositionLocalOf<AboutPageTokens> { tokens }

/**
 * All three typography slots use TextStyle.Default.
 */
internal val tokens = AboutPageTokens(
    AboutPageSizeTokens(
        Dp.Unspecified,
        Dp.Unspecified,
        Dp.Unspecified,
    ),
    AboutPageTypographyTokens(
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
    ),
    AboutPageColorTokens(
        Color.Unspecified,
    ),
)
