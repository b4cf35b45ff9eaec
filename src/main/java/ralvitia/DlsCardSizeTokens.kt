/*
 * Card dimensions: spacing for each of the three layouts, plus corner radius and border width
 * shared by all of them.
 */
package ralvitia

import androidx.compose.ui.unit.Dp

internal data class DlsCardSizeTokens(
    val horizontalCard: DlsCardVariantSizeTokens,
    val verticalCard: DlsCardVariantSizeTokens,
    val listCard: DlsListCardSizeTokens,
    val cornerRadius: Dp,
    val borderWidth: Dp
)
