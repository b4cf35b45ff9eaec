/*
 * Padding and two spacing values for one layout; both horizontal and vertical cards use this
 * shape.
 */
package ralvitia

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

internal data class DlsCardVariantSizeTokens(
    val padding: PaddingValues,
    val contentSpacing: Dp,
    val textSpacing: Dp
)
