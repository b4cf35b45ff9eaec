package scaffoldtokens

import androidx.compose.ui.graphics.Color

/**
 * Background color of the scaffold.
 */
data class ScaffoldColorTokens(
    val color: Color,
)
