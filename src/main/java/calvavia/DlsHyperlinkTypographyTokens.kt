package calvavia

import androidx.compose.ui.text.TextStyle

/**
 * Typography tokens of the hyperlink.
 */
data class DlsHyperlinkTypographyTokens(
    val literalTypographyToken: TextStyle
)
