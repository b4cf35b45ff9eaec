package jalnemex

import androidx.compose.ui.unit.Dp

/**
 * Holds spacing and corner rounding values for a top navigation bar.
 */
data class DlsTopNavigationSizeTokens(
    val padding: Dp,
    val gap: Dp,
    val cornerRadius: Dp
)
