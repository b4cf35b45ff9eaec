package dls.dropdown.tokens

import androidx.compose.ui.unit.Dp

/**
 * Size and spacing token container used by dropdown components.
 */
data class DlsDropdownSizeTokens(
    val paddingHorizontal: Dp,
    val verticalDropDownSpacing: Dp,
    val cornerRadiusSize: Dp,
    val border: Dp,
    val image: Dp,
)
