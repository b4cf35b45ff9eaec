package com.philips.filament.themes.color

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
     * Every hue maps to exactly one palette; the exhaustive when forces a new branch for any added
     * hue.
     */
    private fun getPalette(themeColor: DlsThemeColor): DlsColorPalettes.DlsBaseColorLevels =
        when (themeColor) {
            Blue -> DlsColorPalettes.neutralLevels
            Aqua -> DlsColorPalettes.primaryLevels
            CoolGreen -> DlsColorPalettes.secondaryLevels
            Green -> DlsColorPalettes.tertiaryLevels
            Yellow -> DlsColorPalettes.errorLevels
            Orange -> DlsColorPalettes.warningLevels
            WarmRed -> DlsColorPalettes.successLevels
            Magenta -> DlsColorPalettes.infoLevels
            Purple -> DlsColorPalettes.disabledLevels
            Lime -> DlsColorPalettes.hoverLevels
        }

    /**
     * Neutral color from this hue's palette at the given level; opacity defaults to 1f.
     */
    fun neutral(
        level: DlsColorLevel,
        opacity: Float = 1f,
    ): Long = getPalette(this).neutralColorAt(level, opacity)

    /**
     * Uses the same palette as neutral, but reads its base color instead.
     */
    fun vibrant(
        level: DlsColorLevel,
        opacity: Float = 1f,
    ): Long = getPalette(this).baseColorAt(level, opacity)
}
