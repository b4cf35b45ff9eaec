/*
 * Pairs a base theme color with a set of default color tokens.
 */
package app.dls.color

import com.philips.filament.themes.color.DlsThemeColor

data class DlsColorTokens(
    val baseColor: DlsThemeColor,
    val defaultTokens: DlsColorDefaultTokens
)
