package jalnemex

import androidx.compose.ui.graphics.Color

/**
 * Holds the five colors that style a top navigation bar.
 */
data class DlsTopNavigationColorTokens(
    val background: Color,
    val border: Color,
    val title: Color,
    val subtitle: Color,
    val icon: Color
)
