/*
 * Maps each of ten hues to one palette from ColorPalettes and reads a color from it at a
 * DlsColorLevel with an opacity. Both public lookups resolve the palette first, then ask it for
 * either its neutral or its base color, so a hue's output depends only on which palette getPalette
 * picks.
 */
package com.philips.filament.themes.color

import androidx.compose.ui.graphics.Color

/**
 * Vibrant color hues available in the BrandFilament
 * Each hue represents a distinct color with a unique base color
 */
enum class DlsThemeColor {
    Blue,
    Aqua,
    CoolGreen,
    Green,
    Yellow,
    Orange,
    WarmRed,
    Magenta,
    Purple,
    Lime;

    /**
     * The when covers every constant with no else, so a new hue will not compile until it is given
     * a palette.
     */
    private fun getPalette(themeColor: DlsThemeColor): ColorPalettes.DlsBaseColorLevels =
        when (themeColor) {
            Blue -> ColorPalettes.getNeutralLevels()
            Aqua -> ColorPalettes.getPrimaryLevels()
            CoolGreen -> ColorPalettes.getSecondaryLevels()
            Green -> ColorPalettes.getTertiaryLevels()
            Yellow -> ColorPalettes.getErrorLevels()
            Orange -> ColorPalettes.getWarningLevels()
            WarmRed -> ColorPalettes.getSuccessLevels()
            Magenta -> ColorPalettes.getInfoLevels()
            Purple -> ColorPalettes.getDisabledLevels()
            Lime -> ColorPalettes.getHoverLevels()
        }

    fun neutral(
        level: DlsColorLevel,
        opacity: Float = 1f,
    ): Color = getPalette(this).neutralColorAt(level, opacity)

    fun vibrant(
        level: DlsColorLevel,
        opacity: Float = 1f,
    ): Color = getPalette(this).baseColorAt(level, opacity)
}
