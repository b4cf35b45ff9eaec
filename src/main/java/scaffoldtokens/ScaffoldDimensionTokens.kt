package scaffoldtokens

import androidx.compose.ui.unit.Dp

/**
 * Content paddings of the scaffold.
 */
data class ScaffoldDimensionTokens(
    val contentHorizontalPadding: Dp,
    val contentTopPadding: Dp,
)
