package tagtokens

import androidx.compose.ui.graphics.Color

/**
 * State color tokens of the tag.
 */
data class DlsTagStateColorTokens(
    val primary: Color,
    val secondary: Color,
    val outline: Color,
    val disabledBackground: Color,
    val disabledContent: Color,
    val disabledOutline: Color,
    val accent: Color,
    val accentContent: Color
)
