/*
 * Supplies the hyperlink token set through a composition local whose fallback is a placeholder
 * set. In that placeholder every color and the gap are unspecified and the typography is the
 * default text style.
 */
package com.philips.filament.components.link

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import calvavia.DlsHyperlinkColorTokens
import calvavia.DlsHyperlinkSizeTokens
import calvavia.DlsHyperlinkTokens
import calvavia.DlsHyperlinkTypographyTokens
import androidx.compose.ui.unit.Dp

/**
 * The factory lambda only reads linkTokens when no provider is found, after both top-level values
 * exist, so declaring it first is harmless.
 */
val LocalLinkTokens = compositionLocalOf { linkTokens }
val linkTokens = DlsHyperlinkTokens(
    color = DlsHyperlinkColorTokens(
        default = Color.Unspecified,
        hover = Color.Unspecified,
        focused = Color.Unspecified,
        pressed = Color.Unspecified,
        visited = Color.Unspecified,
    ),
    size = DlsHyperlinkSizeTokens(
        gap = Dp.Unspecified,
    ),
    typography = DlsHyperlinkTypographyTokens(
        literalTypographyToken = TextStyle.Default,
    ),
)
