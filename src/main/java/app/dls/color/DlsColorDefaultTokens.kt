/*
 * Root of the default color tokens: a plain none color, a float disabled opacity, and nested
 * groups such as primary on and off states, containers, text and shadows.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorDefaultTokens(
    val none: Color,
    val primaryOn: DlsColorPrimaryDefaultTokens,
    val primaryOff: DlsColorPrimaryDefaultTokens,
    val container: DlsColorContainerDefaultTokens,
    val outline: DlsColorOutlineDefaultTokens,
    val surface: DlsColorSurfaceDefaultTokens,
    val text: DlsColorLabelDefaultTokens,
    val inform: DlsColorInformDefaultTokens,
    val exception: DlsColorExceptionDefaultTokens,
    val disabledOpacity: Float,
    val signal: DlsColorSignalTokens,
    val shadows: DlsShadows,
)
