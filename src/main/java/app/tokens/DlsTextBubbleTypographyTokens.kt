package app.tokens

import androidx.compose.ui.text.TextStyle

/**
 * Text style of the text bubble.
 */
internal data class DlsTextBubbleTypographyTokens(
    val text: TextStyle,
)
