/*
 * Provides the text bubble's fallback tokens through a dynamic composition local. Since it uses
 * compositionLocalOf rather than the static variant, a changed provided value recomposes only the
 * composables that read it.
 */
package com.philips.filament.components.textbubble

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.tokens.DlsTextBubbleColorTokens
import app.tokens.DlsTextBubbleSizeTokens
import app.tokens.DlsTextBubbleTokens
import app.tokens.DlsTextBubbleTypographyTokens

/**
 * Holds ten size entries, covering the outer radius, border and padding plus a separate text
 * padding, and seven colors, all unspecified, with typography at TextStyle.Default. Readers see
 * this instance until a provider supplies real values.
 */
private val fallbackTextBubbleTokens = DlsTextBubbleTokens(
    size = DlsTextBubbleSizeTokens(
        radius = Dp.Unspecified,
        border = Dp.Unspecified,
        paddingLeft = Dp.Unspecified,
        paddingRight = Dp.Unspecified,
        paddingTop = Dp.Unspecified,
        paddingBottom = Dp.Unspecified,
        paddingTextLeft = Dp.Unspecified,
        paddingTextRight = Dp.Unspecified,
        paddingTextTop = Dp.Unspecified,
        paddingTextBottom = Dp.Unspecified,
    ),
    color = DlsTextBubbleColorTokens(
        backgroundPrimary = Color.Unspecified,
        backgroundSecondary = Color.Unspecified,
        backgroundTertiary = Color.Unspecified,
        backgroundPrimaryColor = Color.Unspecified,
        backgroundSecondaryColor = Color.Unspecified,
        border = Color.Unspecified,
        text = Color.Unspecified,
    ),
    typography = DlsTextBubbleTypographyTokens(
        text = TextStyle.Default,
    ),
)

// Falls back to the default text bubble tokens when nothing is provided.
internal val LocalTextBubbleTokens = compositionLocalOf { fallbackTextBubbleTokens }
