/*
 * List-card dimensions: the same padding and spacing as the other layouts, plus budgeSize and an
 * image size.
 */
package ralvitia

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

internal data class DlsListCardSizeTokens(
    val padding: PaddingValues,
    val contentSpacing: Dp,
    val textSpacing: Dp,
    val budgeSize: Dp,
    val imageSize: Dp
)
