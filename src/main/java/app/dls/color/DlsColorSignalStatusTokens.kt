/*
 * Holds one flat color per signal status, adding a notice status that the element tokens lack.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorSignalStatusTokens(
    val information: Color,
    val success: Color,
    val warning: Color,
    val error: Color,
    val caution: Color,
    val notice: Color
)
