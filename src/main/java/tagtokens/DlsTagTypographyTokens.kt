package tagtokens

import androidx.compose.ui.text.TextStyle

/**
 * Typography tokens of the tag.
 */
data class DlsTagTypographyTokens(
    val ctaM: TextStyle
)
