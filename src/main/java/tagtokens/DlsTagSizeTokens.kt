package tagtokens

import androidx.compose.ui.unit.Dp

/**
 * Size tokens of the tag.
 */
data class DlsTagSizeTokens(
    val cornerRadius: Dp,
    val border: DlsTagBorderSizeTokens,
    val dimension: Dp,
    val iconSize: Dp,
    val tagIconClose: Dp,
    val padding: DlsTagPaddingSizeTokens
)
