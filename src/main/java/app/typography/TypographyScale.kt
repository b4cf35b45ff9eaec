/*
 * Builds a fixed set of Compose text styles whose sizes all scale from the one multiplier given to
 * the constructor. Every style takes its font family and one of two weights (regular or medium)
 * from AboutPageFonts, a base size and extra line spacing in sp that are both multiplied by the
 * multiplier, and zero letter spacing. All of these pass through the private buildStyle helper.
 * The helper forms the line height by adding the raw values of the scaled size and the scaled
 * spacing and reading the sum as sp. Every style is computed once, in declaration order, while the
 * object is constructed.
 */
package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * The multiplier scales size and line spacing alike, so line height keeps the same ratio to size.
 * For example, a multiplier of 1.5 turns displayLarge's 48sp and 2sp into 72sp text with a 75sp
 * line height.
 */
class TypographyScale(multiplier: Double) {

    /**
     * This style adds only 2sp of spacing, where the other display styles add 4sp, so at
     * multiplier 1 its line height is 50sp on 48sp text.
     */
    private val displayLarge = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.regularWeight,
            48.sp.times(multiplier),
            2.sp.times(multiplier),
            0.em
        )
    }
    /**
     * At multiplier 1 this gives 40sp text with a 44sp line height.
     */
    val displayMedium = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.regularWeight,
            40.sp.times(multiplier),
            4.sp.times(multiplier),
            0.em
        )
    }
    val displaySmall = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.regularWeight,
            28.sp.times(multiplier),
            4.sp.times(multiplier),
            0.em
        )
    }
    val headlineLarge = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.regularWeight,
            24.sp.times(multiplier),
            4.sp.times(multiplier),
            0.em
        )
    }
    val headlineMedium = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.regularWeight,
            20.sp.times(multiplier),
            4.sp.times(multiplier),
            0.em
        )
    }
    /**
     * This style matches bodySmall in every field and differs from titleLarge and labelLarge only
     * in weight, regular instead of medium.
     */
    val headlineSmall = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.regularWeight,
            18.sp.times(multiplier),
            8.sp.times(multiplier),
            0.em
        )
    }
    val titleLarge = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.mediumWeight,
            18.sp.times(multiplier),
            8.sp.times(multiplier),
            0.em
        )
    }
    /**
     * This style has the same inputs as labelMedium and captionLarge, so all three produce equal
     * 16sp regular styles with a 24sp line height at multiplier 1.
     */
    private val titleMedium = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.regularWeight,
            16.sp.times(multiplier),
            8.sp.times(multiplier),
            0.em
        )
    }
    private val titleSmall = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.mediumWeight,
            16.sp.times(multiplier),
            8.sp.times(multiplier),
            0.em
        )
    }
    /**
     * This style uses 14sp with 6sp spacing, giving a 20sp line height at multiplier 1, and its
     * inputs equal largeTitle's.
     */
    private val bodyLarge = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.regularWeight,
            14.sp.times(multiplier),
            6.sp.times(multiplier),
            0.em
        )
    }
    val bodyMedium = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.mediumWeight,
            14.sp.times(multiplier),
            6.sp.times(multiplier),
            0.em
        )
    }
    /**
     * This style is 18sp, larger than bodyLarge and bodyMedium at 14sp, with a 26sp line height at
     * multiplier 1.
     */
    val bodySmall = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.regularWeight,
            18.sp.times(multiplier),
            8.sp.times(multiplier),
            0.em
        )
    }
    val labelLarge = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.mediumWeight,
            18.sp.times(multiplier),
            8.sp.times(multiplier),
            0.em
        )
    }
    val labelMedium = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.regularWeight,
            16.sp.times(multiplier),
            8.sp.times(multiplier),
            0.em
        )
    }
    val labelSmall = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.mediumWeight,
            16.sp.times(multiplier),
            8.sp.times(multiplier),
            0.em
        )
    }
    private val largeTitle = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.regularWeight,
            14.sp.times(multiplier),
            6.sp.times(multiplier),
            0.em
        )
    }
    /**
     * This style repeats bodyMedium and captionSmall: medium weight, 14sp, with a 20sp line height
     * at multiplier 1.
     */
    val titleXLarge = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.mediumWeight,
            14.sp.times(multiplier),
            6.sp.times(multiplier),
            0.em
        )
    }
    val captionLarge = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.regularWeight,
            16.sp.times(multiplier),
            8.sp.times(multiplier),
            0.em
        )
    }
    val captionMedium = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.mediumWeight,
            16.sp.times(multiplier),
            8.sp.times(multiplier),
            0.em
        )
    }
    val captionSmall = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.mediumWeight,
            14.sp.times(multiplier),
            6.sp.times(multiplier),
            0.em
        )
    }
    /**
     * The three overline styles share 12sp text with 6sp spacing, so each has an 18sp line height
     * at multiplier 1. Only overlineMedium uses the regular weight.
     */
    val overlineLarge = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.mediumWeight,
            12.sp.times(multiplier),
            6.sp.times(multiplier),
            0.em
        )
    }
    val overlineMedium = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.regularWeight,
            12.sp.times(multiplier),
            6.sp.times(multiplier),
            0.em
        )
    }
    val overlineSmall = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.mediumWeight,
            12.sp.times(multiplier),
            6.sp.times(multiplier),
            0.em
        )
    }
    /**
     * This is the smallest style in the scale: 10sp text plus 4sp spacing gives a 14sp line height
     * at multiplier 1, or 7sp at multiplier 0.5.
     */
    val footnote = AboutPageFonts.let {
        buildStyle(
            it.fontFamily,
            it.regularWeight,
            10.sp.times(multiplier),
            4.sp.times(multiplier),
            0.em
        )
    }

    // Line height is the font size plus the extra spacing, in sp.
    private fun buildStyle(
        fontFamily: FontFamily,
        fontWeight: FontWeight,
        fontSize: TextUnit,
        lineHeightAdditive: TextUnit,
        letterSpacing: TextUnit,
    ): TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        fontSize = fontSize,
        lineHeight = (fontSize.value + lineHeightAdditive.value).sp,
        letterSpacing = letterSpacing
    )
}
