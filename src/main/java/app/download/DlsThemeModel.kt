/*
 * Bundles theme settings into one immutable value whose defaults give a blue, light theme in
 * Frutiger fonts.
 */
package app.download

import androidx.compose.ui.text.font.FontFamily
import com.philips.filament.font.FrutigerFontFamily
import com.philips.filament.themes.color.DlsThemeColor
import com.philips.filament.themes.color.ThemeVariant

/**
 * Both multipliers default to 1.0, so sizes and typography stay unscaled unless a caller overrides
 * them.
 */
data class DlsThemeModel(
    val baseColor: DlsThemeColor = DlsThemeColor.Blue,
    val themeVariant: ThemeVariant = ThemeVariant.Light,
    val sizeTokenMultiplier: Double = 1.0,
    val fontFamily: FontFamily = FrutigerFontFamily,
    val typographyMultiplier: Double = 1.0
){

}
