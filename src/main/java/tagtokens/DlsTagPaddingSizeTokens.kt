package tagtokens

import androidx.compose.ui.unit.Dp

/**
 * Padding size tokens of the tag.
 */
data class DlsTagPaddingSizeTokens(
    val vertical: Dp,
    val horizontal: Dp
)
