package jalnemex

import androidx.compose.ui.text.TextStyle

/**
 * Holds text styles for small and large titles and the subtitle.
 */
data class DlsTopNavigationTypographyTokens(
    val smallTitle: TextStyle,
    val largeTitle: TextStyle,
    val subtitle: TextStyle
)
