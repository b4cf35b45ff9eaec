/*
 * Holds exception colors: a single tick color and a nested track set.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorExceptionDefaultTokens(
    val tick: Color,
    val track: DlsColorTrackExceptionDefaultTokens,
)
