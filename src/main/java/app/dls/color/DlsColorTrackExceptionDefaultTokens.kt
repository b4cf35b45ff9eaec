/*
 * Holds a single disabled color for the default track exception tokens.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorTrackExceptionDefaultTokens(
    val disabled: Color
)
