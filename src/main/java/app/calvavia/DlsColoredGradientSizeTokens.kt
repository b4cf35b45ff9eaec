/*
 * Holds four private title padding values in Dp, with data class value equality.
 */
package app.calvavia

import androidx.compose.ui.unit.Dp

data class DlsColoredGradientSizeTokens(
    private val titlePaddingStart: Dp,
    private val titlePaddingTop: Dp,
    private val titlePaddingEnd: Dp,
    private val titlePaddingBottom: Dp,
)
