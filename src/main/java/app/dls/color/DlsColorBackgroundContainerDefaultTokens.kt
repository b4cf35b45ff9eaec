/*
 * Groups the background colors for default containers: one plain main color, plus nested state and
 * support token sets for the other roles.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorBackgroundContainerDefaultTokens(
    val secondary: DlsColorStateBackgroundContainerDefaultTokens,
    val navigational: DlsColorStateBackgroundContainerDefaultTokens,
    val main: Color,
    val informative: DlsColorSupportBackgroundContainerDefaultTokens,
    val primaryInverted: DlsColorSupportBackgroundContainerDefaultTokens,
    val inverted: DlsColorStateBackgroundContainerDefaultTokens,
    val support: DlsColorSupportBackgroundContainerDefaultTokens,
)
