/*
 * Holds the menu's dimensions, paddings, spacing, radius, border and icon size.
 */
package dls.menu

import androidx.compose.ui.unit.Dp

internal data class DlsMenuSizeTokens(
    val height: Dp,
    val verticalPadding: Dp,
    val horizontalPadding: Dp,
    val iconTextSpacing: Dp,
    val cornerRadius: Dp,
    val border: Dp,
    val icon: Dp
)
