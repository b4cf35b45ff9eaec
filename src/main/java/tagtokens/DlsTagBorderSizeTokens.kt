package tagtokens

import androidx.compose.ui.unit.Dp

/**
 * Border size tokens of the tag.
 */
data class DlsTagBorderSizeTokens(
    val default: Dp,
    val thin: Dp,
    val thick: Dp,
    val focus: Dp
)
