package com.philips.filament.components.textbubble

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.tokens.DlsTextBubbleColorTokens
import app.tokens.DlsTextBubbleSizeTokens
import textbubbletokens.DlsTextBubbleTokens
import textbubbletokens.DlsTextBubbleTypographyTokens

/**
 * Every size and color is unspecified and the default style is TextStyle.Default, so a bubble
 * outside a provider gets no concrete dimensions from here. The four arrow-related sizes and the
 * min and max bounds are all unspecified, so none of them limits the others in this fallback.
 */
private val fallbackTextBubbleTokens = DlsTextBubbleTokens(
    sizes = DlsTextBubbleSizeTokens(
        maxWidth = Dp.Unspecified,
        maxHeight = Dp.Unspecified,
        minWidth = Dp.Unspecified,
        minHeight = Dp.Unspecified,
        arrow = Dp.Unspecified,
        arrowOffset = Dp.Unspecified,
        arrowSize = Dp.Unspecified,
        arrowEndOffset = Dp.Unspecified,
        cornerRadius = Dp.Unspecified,
        colorHandleWidth = Dp.Unspecified,
    ),
    colors = DlsTextBubbleColorTokens(
        bg = Color.Unspecified,
        container = Color.Unspecified,
        onContainer = Color.Unspecified,
        containerOutline = Color.Unspecified,
        divider = Color.Unspecified,
        content = Color.Unspecified,
        contentOutline = Color.Unspecified,
    ),
    typography = DlsTextBubbleTypographyTokens(
        default = TextStyle.Default,
    ),
)

// Falls back to the default text bubble tokens when nothing is provided.
internal val localTextBubbleTokens = compositionLocalOf { fallbackTextBubbleTokens }
