package com.philips.filament.themes.color

import androidx.compose.ui.graphics.Color

object ColorPalettes {
    /**
     * ARGB value 0, which is fully transparent. Lookups of absent levels fall back to this.
     */
    private val transparent = Color(0)
    private val defaultColor = Color(0xFF0B5ED7)

    /**
     * Reading any lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, so every getter below needs its backing value set
     * first.
     */
    private lateinit var neutralLevelColors: Map<DlsInformColorLevel, Color>
    private lateinit var secondaryColors: Map<DlsInformColorLevel, Color>
    private lateinit var surfaceColors: Map<DlsInformColorLevel, Color>
    private lateinit var backgroundColors: Map<DlsInformColorLevel, Color>
    private lateinit var onColors: Map<DlsInformColorLevel, Color>
    private lateinit var outlineColors: Map<DlsInformColorLevel, Color>
    private lateinit var errorColors: Map<DlsInformColorLevel, Color>
    private lateinit var containerColors: Map<DlsInformColorLevel, Color>
    private lateinit var infoLevelColors: Map<DlsInformColorLevel, Color>
    private lateinit var disabledLevelColors: Map<DlsInformColorLevel, Color>
    private lateinit var borderColors: Map<DlsInformColorLevel, Color>
    private lateinit var backgroundLevelColors: Map<DlsInformColorLevel, Color>

    private lateinit var neutralLevels: DlsBaseColorLevels

    private lateinit var blueGreyPalette: DlsBaseColorLevels
    private lateinit var greenPalette: DlsBaseColorLevels
    private lateinit var limePalette: DlsBaseColorLevels

    private lateinit var errorLevels: DlsBaseColorLevels
    private lateinit var redOrangePalette: DlsBaseColorLevels
    private lateinit var redPalette: DlsBaseColorLevels

    private lateinit var infoLevels: DlsBaseColorLevels
    private lateinit var disabledLevels: DlsBaseColorLevels
    private lateinit var hoverLevels: DlsBaseColorLevels

    fun getPrimaryLevels(): DlsBaseColorLevels = blueGreyPalette
    fun getNeutralLevels(): DlsBaseColorLevels = neutralLevels
    fun getSecondaryLevels(): DlsBaseColorLevels = greenPalette
    fun getTertiaryLevels(): DlsBaseColorLevels = limePalette

    fun getPrimaryColors(): Map<DlsInformColorLevel, Color> = neutralLevelColors
    fun getBackgroundColors(): Map<DlsInformColorLevel, Color> = backgroundColors
    fun getOnColors(): Map<DlsInformColorLevel, Color> = onColors
    fun getErrorColors(): Map<DlsInformColorLevel, Color> = errorColors
    fun getSurfaceColors(): Map<DlsInformColorLevel, Color> = surfaceColors

    fun getHoverLevels(): DlsBaseColorLevels = hoverLevels
    fun getInfoLevels(): DlsBaseColorLevels = infoLevels
    fun getTransparent(): Color = transparent
    fun getWarningLevels(): DlsBaseColorLevels = redOrangePalette
    fun getDisabledLevels(): DlsBaseColorLevels = disabledLevels
    fun getSuccessLevels(): DlsBaseColorLevels = redPalette
    fun getErrorLevels(): DlsBaseColorLevels = errorLevels

    // Color of the level with the given alpha, or transparent when the map has no entry for it
    fun Map<DlsInformColorLevel, Color>.atLevel(
        level: DlsInformColorLevel,
        opacity: Float = 1f,
    ): Color =
        this[level]?.copy(alpha = opacity) ?: transparent

    /**
     * An absent level yields transparent rather than an error.
     */
    data class DlsBaseColorLevels(
        val colors: Map<DlsColorLevel, ColorLevelValues>
    ) {
        /**
         * Opacity has no default here and replaces the stored alpha instead of scaling it. A
         * neutral color stored at alpha 0.5 with opacity 0.4 gives alpha 0.4, not 0.2.
         */
        fun neutralColorAt(
            level: DlsColorLevel,
            opacity: Float,
        ): Color = colors[level]?.neutral?.copy(alpha = opacity) ?: transparent

        /**
         * With the default opacity of 1f, the result is fully opaque even when the stored base
         * color has a lower alpha.
         */
        fun baseColorAt(
            level: DlsColorLevel,
            opacity: Float = 1f,
        ): Color = colors[level]?.base?.copy(alpha = opacity) ?: transparent
    }

    data class ColorLevelValues(
        val base: Color,
        val neutral: Color,
    )
}
