/*
 * Holds badge dimensions in Dp: dot size, radius, and a separate padding for each of the four
 * sides.
 */
package dls.badge

import androidx.compose.ui.unit.Dp

data class DlsBadgeSizeTokens(
    val dotSize: Dp,
    val radiusSize: Dp,
    val paddingLeft: Dp,
    val paddingRight: Dp,
    val paddingTop: Dp,
    val paddingBottom: Dp
)
