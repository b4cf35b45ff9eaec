/*
 * Holds three flat inform colors named yellow, error and off.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorInformDefaultTokens(
    val yellow: Color,
    val error: Color,
    val off: Color,
)
