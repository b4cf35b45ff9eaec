package scaffoldtokens

import androidx.compose.ui.unit.Dp

/**
 * Content dimensions of the scaffold and the elevation of its bottom sheet.
 */
data class ScaffoldSizeTokens(
    val size: ScaffoldDimensionTokens,
    val padding: Dp,
)
